/*
 * Feeds a pager with one TutoFragment per tutorial, built fresh with its index whenever the pager
 * asks. The page count is 0 until setFragmentData supplies a list.
 */
package com.welvera.ecat.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvera.ecat.bo.Tuto;
import com.welvera.ecat.fragment.TutoFragment;

import java.util.List;

public final class TutoFragmentAdapter extends FragmentStatePagerAdapter {
    public List<Tuto> mTutos;

    public TutoFragmentAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        return TutoFragment.newInstance(mTutos.get(position), position);
    }

    @Override
    public int getCount() {
        return (mTutos != null ? mTutos.size() : 0);
    }

    public void setFragmentData(List<Tuto> tutoList) {
        mTutos = tutoList;
        // The pager re-reads getCount and its pages only after this notification.
        notifyDataSetChanged();
    }

}
