// Stand-in for the game's client (no registry serves the game): the open screen, a task queue run on the client's own loop,
// a small world in front of the local player, and a frame; members the mod does not name are the stand-in's own.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Queue;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class class_310 {
    private static class_310 instance;
    public final PrintStream out;
    public final class_327 field_1772 = new class_327();
    public final class_1041 window = new class_1041();
    public final class_4597.class_4598 immediate = class_4597.method_22991(new class_9799(786432));
    public final class_898 entityRenderManager = new class_898();
    public final class_329 field_1705 = new class_329();
    public class_746 field_1724 = new class_746(1, 0.0D, 0.0D, 0.0D);
    public class_638 field_1687 = new class_638();
    public class_636 field_1761 = new class_636();
    public class_239 field_1765;
    public class_437 field_1755;
    public class_761 field_1769;
    private final class_276 framebuffer = new class_6367("Main", this.window.width, this.window.height, true);
    private final class_10151 shaderLoader = new class_10151();
    private final class_1060 textureManager = new class_1060();
    private final class_776 blockRenderManager = new class_776();
    private final class_11701 atlasManager = new class_11701();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int frames;

    public class_310(PrintStream out) {
        instance = this;
        this.out = out;
        this.field_1769 = new class_761(this, this.entityRenderManager);
        this.entityRenderManager.renderers().put(class_1299.field_6097, new class_1007());
        this.entityRenderManager.renderers().put(class_1299.ZOMBIE,
            new class_922<>(class_10042::new, new class_583<>("zombie model"), class_2960.method_60656("textures/entity/zombie/zombie.png")));
        this.entityRenderManager.renderers().put(class_1299.ITEM, new class_897<>(class_10017::new));
        this.field_1687.addEntity(this.field_1724);
        this.field_1687.addEntity(new class_1309(class_1299.ZOMBIE, 2, 0.0D, 0.0D, 2.0D));
        this.field_1687.addEntity(new class_1657(3, 1.5D, 0.0D, 2.0D));
        this.field_1687.addEntity(new class_1297(class_1299.ITEM, 4, -1.5D, 0.0D, 2.0D));
        this.look(null);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** As the game's: on the client's own thread (the only one here) the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    /** As the game's: the task is queued for the client's loop, even from its own thread. */
    public void method_18858(Runnable task) {
        this.tasks.add(task);
    }

    public void runTasks() {
        while (!this.tasks.isEmpty()) {
            this.tasks.poll().run();
        }
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.init(this, this.guiWidth(), this.guiHeight());
        }
    }

    public int guiWidth() {
        return (int) Math.ceil(this.window.width / (double) class_1041.GUI_SCALE);
    }

    public int guiHeight() {
        return (int) Math.ceil(this.window.height / (double) class_1041.GUI_SCALE);
    }

    public class_276 method_1522() {
        return this.framebuffer;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    public class_776 method_1541() {
        return this.blockRenderManager;
    }

    public class_11701 method_72703() {
        return this.atlasManager;
    }

    public class_10151 method_62887() {
        return this.shaderLoader;
    }

    public class_1060 method_1531() {
        return this.textureManager;
    }

    /** Turns the player to the entity's centre, or straight up for null, and takes the crosshair target along the look as the game does. */
    public void look(class_1297 target) {
        class_243 eye = this.field_1724.method_5836(1.0F);
        class_238 box = target == null ? null : target.method_5829();
        this.field_1724.look = target == null ? new class_243(0.0D, 1.0D, 0.0D)
            : new class_243((box.minX + box.maxX) / 2.0D, (box.minY + box.maxY) / 2.0D, (box.minZ + box.maxZ) / 2.0D).subtract(eye).normalize();
        double reach = this.field_1724.method_55755();
        class_243 end = eye.method_1019(this.field_1724.look.method_1021(reach));
        class_3966 hit = class_1675.method_18075(this.field_1724, eye, end, this.field_1724.method_5829().method_18804(this.field_1724.look.method_1021(reach)).method_1014(1.0D),
            entity -> !entity.method_7325(), reach * reach);
        this.field_1765 = hit != null ? hit : new class_239(end);
    }

    public void resize(int width, int height) {
        this.window.width = width;
        this.window.height = height;
        this.framebuffer.method_1234(width, height);
        this.field_1769.method_3242(width, height);
        if (this.field_1755 != null) {
            this.field_1755.init(this, this.guiWidth(), this.guiHeight());
        }
    }

    /** One frame: the world renderer's frame from the player's eye, then the HUD. */
    public void render() {
        this.out.println("frame " + ++this.frames);
        class_9779 tickCounter = new class_9779();
        this.field_1769.method_22710(class_9922.field_52741, tickCounter, false, new class_4184(this.field_1724.method_5836(1.0F)), new Matrix4f(),
            new Matrix4f(), new Matrix4f(), new GpuBufferSlice(), new Vector4f(), true);
        this.field_1705.method_1753(new class_332(), tickCounter);
    }
}
