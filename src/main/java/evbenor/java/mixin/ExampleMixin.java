/*
 * An empty class whose private constructor blocks instantiation from other classes.
 */
package evbenor.java.mixin;

public final class ExampleMixin {

    private ExampleMixin() {
    }
}
