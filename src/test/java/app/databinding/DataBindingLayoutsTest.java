package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.phonecall.PhoneCallViewModel;
import com.community.matrimony.R;

import login.AuthRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }

    @Test
    public void loginLayoutGivesItsBindingWhoseClicksReachTheViewModel() {
        LoginBinding2 binding = inflate(R.layout.login);

        assertNotNull(binding.titleText);
        assertNotNull(binding.firstInput);
        assertNotNull(binding.secondInputLayout);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        AuthRequestManager viewModel = new AuthRequestManager(context);
        List<Object> published = new ArrayList<>();
        viewModel.addObserver((observable, arg) -> published.add(arg));
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        binding.thirdLabel.performClick();

        assertEquals(1, published.size());
        assertSame(binding.thirdLabel, published.get(0));
    }

    @Test
    public void includedLayoutsGetTheirOwnBindings() {
        LoginBinding binding = inflate(R.layout.main_login);

        assertTrue(binding.toolbarInclude instanceof SearchFilterBinding);
        assertTrue(binding.networkInclude instanceof ConnectionTimeoutBinding2);
        assertNotNull(((SearchFilterBinding) binding.toolbarInclude).toolbar);
        assertNull(binding.getRoot().getTag());
    }

    @Test
    public void bindPassRunsTheIncludedToolbarsBindings() {
        AppBarToolbarBinding binding = inflate(R.layout.activity_our_branches);

        binding.executePendingBindings();

        assertFalse(binding.appToolbar.hasPendingBindings());
    }

    @Test
    public void boundValueShowsInItsViewAndFollowsChanges() {
        PhoneCallBindingImpl binding = inflate(R.layout.phone_view_popup);
        PhoneCallViewModel viewModel = new PhoneCallViewModel();
        viewModel.fName.set("Priya");
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals("Priya", binding.fView.getText().toString());

        viewModel.fName.set("Meena");
        binding.executePendingBindings();

        assertEquals("Meena", binding.fView.getText().toString());
    }

    @Test
    public void listItemLayoutsBindWithNoDataSet() {
        MatchesBinding discover = inflate(R.layout.list_item_discover);
        QuickActionBinding quickAction = inflate(R.layout.list_item_quick_data);
        SuggestionBindingImpl suggestion = inflate(R.layout.list_item_pcs);
        InterestPaymentBinding interestPayment = inflate(R.layout.mvvm_activity_intermediate);

        discover.executePendingBindings();
        quickAction.executePendingBindings();
        suggestion.executePendingBindings();
        interestPayment.executePendingBindings();

        assertEquals("0 Matches", discover.matchesText.getText().toString());
        assertEquals("", interestPayment.contentText.getText().toString());
    }

    @Test
    public void mapperRejectsARootWhoseTagIsForAnotherLayout() {
        View root = new FrameLayout(context);
        root.setTag("layout/main_login_0");
        try {
            new com.brinora.DataBinderMapperImpl().getDataBinder(null, root, R.layout.login);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for login is invalid. Received: layout/main_login_0", e.getMessage());
        }
    }
}
