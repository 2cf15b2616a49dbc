package app.viewprofile;

/**
 * State of the profile field being edited; 0 when no field is open.
 */
public final class EditFieldListener {
    /**
     * Static, so there is one flag for the whole process; any value but 0 means a field is open.
     */
    public static int editFieldFlag = 0;
}
