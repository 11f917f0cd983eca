package dating.ui.welcome.firstupdate.section;

/**
 * One row of a selectable section list. id is the enum's value string, title its display name.
 * The checked flag is changed by the fragment; the adapter shows it after a notify call.
 */
public class SectionData {

    private String id;
    private String title;
    private boolean checked;

    public SectionData(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
