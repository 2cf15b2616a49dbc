/*
 * Supplies one payment offers fragment per tab to a view pager, titling each page with the
 * upper-cased tab name. Titles are computed once in the constructor. Tab, plan and package data
 * are passed unchanged to every fragment.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.ui.fragments.PaymentOffersFragment;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PaymentPagerAdapter extends FragmentStatePagerAdapter {
	
	public List<PaymentMembershipPlans> plans;
	public LinkedHashMap<Integer,String> tabs;

	public PaymentPackagesType packageType;

	public int index = 0;
	public String[] titles = null;

	public PaymentPagerAdapter(FragmentManager fm, ArrayList<PaymentMembershipPlans> plans, LinkedHashMap<Integer,String> tabs, PaymentPackagesType packageType) {
		super(fm);
		try {
			this.plans = plans;
			this.packageType = packageType;
			this.tabs = tabs;
			// Titles follow the map's insertion order, so a tab named "Gold" added second becomes
			// page title "GOLD" at position 1.
			titles = new String[this.tabs.size()];
			for (index = 0; index < this.tabs.size(); index++) {
				titles[index] = this.tabs.values().toArray()[index].toString().toUpperCase();
			}
		}catch (Exception exce){
			// A failure here is only logged, so construction still completes.
			ExceptionTrack.getInstance().TrackLog(exce);
		}
		
	}

	/** The plans of the tab at the position. */
	@Override
	public Fragment getItem(int position) {
		// A new fragment is built on each call and receives the position along with the full tab
		// and plan data.
		return new PaymentOffersFragment(position, tabs, plans, packageType);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
