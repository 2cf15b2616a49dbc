package com.brinora.view.reportabuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brinora.utils.Constants;
import com.community.matrimony.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendRule;

/** The number dialog's report screen, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhonecallReportAbuseTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aReportNeedsACommentAndIsStoredForTheMember() throws Exception {
        Constants.MATRIID = "CM100003";
        PhonecallReportAbuse screen = Robolectric.buildActivity(PhonecallReportAbuse.class, new Intent(RuntimeEnvironment.getApplication(),
                PhonecallReportAbuse.class).putExtra("oppositematriid", "CM100001")).setup().get();
        // The reported id comes from the extra.
        assertEquals("CM100001", ((EditText) screen.findViewById(R.id.tvReportMatriid)).getText().toString());

        // Without a comment the click only shows the comment error.
        screen.findViewById(R.id.btnReport).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_comment_error).getVisibility());

        ((EditText) screen.findViewById(R.id.tvReportAbuse)).setText("Wrong number");
        ((EditText) screen.findViewById(R.id.comments_desc)).setText("Someone else answers");
        screen.findViewById(R.id.btnReport).performClick();
        // The screen closes once the report is accepted.
        assertTrue(BackendRule.awaitMain(10_000, screen::isFinishing));
        assertFalse(backend.backend().store.Reports.isEmpty());
        assertEquals("CM100001", backend.backend().store.Reports.get(0).To);
        // The stored text is the reason and the comment joined by a newline.
        assertEquals("Wrong number\nSomeone else answers", backend.backend().store.Reports.get(0).Text);
    }
}
