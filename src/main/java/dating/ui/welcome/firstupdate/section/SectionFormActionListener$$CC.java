package dating.ui.welcome.firstupdate.section;

public abstract class SectionFormActionListener$$CC {
    /**
     * Static form of the default method, with the receiver passed as _this. Like the default, it
     * does nothing.
     */
    public static void onFormSelectingStateChanged(SectionFormActionListener _this, boolean selecting) {
    }
}
