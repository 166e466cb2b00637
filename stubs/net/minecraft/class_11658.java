// Stand-in for the game's world render state (no registry serves the game): the entity render states and the camera.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11658 {
    public final List<class_10017> field_61735 = new ArrayList<>();
    public final class_12075 field_63082 = new class_12075();
}
