package app.viewprofile;

/**
 * Performs a click on the fragment's caste value view.
 */
public final class DelayedClickTask implements Runnable {
    public final ViewProfileFragment fragment;

    public DelayedClickTask(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Simulates a tap on the caste value view.
        fragment.casteValueText.performClick();
    }
}
