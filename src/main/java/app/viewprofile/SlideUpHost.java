package app.viewprofile;

/** A screen that slides its panel back when a popup over it closes. */
public interface SlideUpHost {

    interface PopupCallback {
        void slideUpAnimation(boolean slideUp, boolean animate);
    }
}
