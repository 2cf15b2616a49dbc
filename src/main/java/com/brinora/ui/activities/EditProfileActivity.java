package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brinora.ui.fragments.CommonRefineSearch_Fragment;
import com.brinora.ui.fragments.CommonRightMenuFragment;
import com.brinora.ui.fragments.EditProfileFragment;
import com.brinora.utils.Constants;
import com.community.matrimony.R;

/**
 * Host of the edit-profile form (EditProfileFragment) for one section of the member's own profile.
 * ViewProfileFragment starts it with the section ("requestFor", the section's save code 2053-2067), its
 * "logo" and "title", once the profile's data stands in Constants.epModel. A field's picker opens in the
 * right drawer: CommonRightMenuFragment for a single pick, CommonRefineSearch_Fragment (flags above 100)
 * for several; after a pick the form is drawn again with the values the picker stored in Constants.
 * The pickers and the form share the editing state below.
 */
public class EditProfileActivity extends BaseScreenActivity implements EditProfileFragment.EditProfileListener,
        CommonRightMenuFragment.CommonRightMenuFragmentListener, CommonRefineSearch_Fragment.CommonRefineSearchFragmentListener {

    /** The gothra, dosham and name typed in the form, kept while a picker redraws it. */
    public static String EditGothra = "";
    public static String EditDoshamKeyVal = "";
    public static String SelfName = "";

    /** Which of the religion chain the open picker edits; the picker reads and clears them. */
    public static boolean editingReligion, editingCaste, editingSubCaste, editingDivision, editingDenomination;

    /** How the picked religion maps its caste, sub-caste and division fields (label, mandatory, feature, display type). */
    public static String casteMappingLabel = "", casteMappingMandatory = "", casteMappingFeature = "", casteMappingDisplayType = "";
    public static String subCasteMappingLabel = "", subCasteMappingMandatory = "", subCasteMappingDisplayType = "";
    public static String divisionMappingLabel = "", divisionMappingMandatory = "", divisionMappingFeature = "", divisionMappingDisplayType = "";

    /** The texts of the form's free-text fields, as their watchers store them. */
    public static String firstFieldValue = "", careerFieldValue = "", detailFieldValue = "";

    private DrawerLayout drawerLayout;
    private View rightMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without extras, the section falls back to requestFor 0, logo 0 and an empty title.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Kept in Constants rather than in fields, because the form and the pickers read the
        // section from there.
        Constants.EDITPROFILE_SECTION_REQUESTFOR = extras.getInt("requestFor");
        Constants.EDITPROFILE_SECTION_LOGO = extras.getInt("logo");
        Constants.EDITPROFILE_SECTION_TITLE = extras.getString("title", "");
        setTitle(Constants.EDITPROFILE_SECTION_TITLE);
        // the pickers ask for the edit profile's lists while the form is open
        Constants.isEditProfile = true;
        drawerLayout = findViewById(R.id.editprofile_drawer_layout);
        rightMenu = findViewById(R.id.editprofile_right_sliding_frameLayout);
        // Locked closed, so the member cannot swipe it open. openDrawer in onClickItem still opens
        // it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightMenu);
        // Only on a fresh start are the statics cleared and the form added. After recreation, the
        // FragmentManager restores the form, and the typed values remain in the statics.
        if (savedInstanceState == null) {
            EditGothra = "";
            EditDoshamKeyVal = "";
            SelfName = "";
            showForm(false);
        }
    }

    /** Puts the form in; reload false lets it open the field that the starting "fabAction" names. */
    private void showForm(boolean reload) {
        Bundle args = new Bundle();
        args.putBoolean("reload", reload);
        EditProfileFragment form = new EditProfileFragment();
        form.setArguments(args);
        // Allowing state loss lets a replace arriving after onSaveInstanceState go through without
        // throwing. Such a change can be lost if the state is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.editprofile_container, form).commitAllowingStateLoss();
    }

    /** Opens the picker of a field in the right drawer. */
    @Override
    public void onClickItem(int position) {
        Bundle args = new Bundle();
        args.putInt("flag", position);
        // Flags above 100 open the several-pick picker, and 100 and below the single-pick one.
        Fragment picker = position > 100 ? new CommonRefineSearch_Fragment() : new CommonRightMenuFragment();
        picker.setArguments(args);
        drawerLayout.openDrawer(rightMenu);
        getSupportFragmentManager().beginTransaction().replace(R.id.editprofile_right_sliding_frameLayout, picker)
                .commitAllowingStateLoss();
    }

    /** A pick (or "close") from CommonRightMenuFragment: the drawer closes and the form shows the pick. */
    @Override
    public void onOptionSelected(int position, String key, String value) {
        closePicker();
    }

    /** The picks of a several-pick field (flags 101-130) are confirmed: the form shows them. */
    @Override
    public void onTickItem(int chekedStatus, String key_View, String value_View) {
        closePicker();
    }

    /** CommonRefineSearch_Fragment's search fields (flags 1-14) are no field of this form. */
    @Override
    public void onSearchSelect(int loadType) {
        closePicker();
    }

    private void closePicker() {
        drawerLayout.closeDrawer(rightMenu);
        // Always a new form with reload true, so it draws the stored values and does not open the
        // "fabAction" field again.
        showForm(true);
    }

    @Override
    protected void onDestroy() {
        // Cleared so that pickers opened elsewhere no longer ask for the edit profile's lists.
        Constants.isEditProfile = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker and leaves the form as it is.
        if (drawerLayout.isDrawerOpen(rightMenu)) {
            drawerLayout.closeDrawer(rightMenu);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it also closes an open picker first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
