/*
 * Form state callbacks; implementing the selecting callback is optional.
 */
package dating.ui.welcome.firstupdate.section;

public interface SectionFormActionListener {
    void onFormFillingStateChanged(boolean filling);
    default void onFormSelectingStateChanged(boolean selecting) {}
}
