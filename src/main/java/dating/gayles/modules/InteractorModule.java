/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package dating.gayles.modules;

@dagger.Module
public class InteractorModule {
}
