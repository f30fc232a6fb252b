/*
 * Shows a swipeable gallery of image urls passed as arguments, with a caption text, a fixed
 * toolbar title and a row of dot indicators. create hands the urls to an ImagesViewAdapter and
 * builds one dot per image, and the page listener lights the dot for the selected page. The dot
 * array and mItemCount are set once in create and are read on every page change afterwards.
 */
package com.evtara.house.mvp.photoview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtara.house.R;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.widget.MyToolbar;

public class PhotoViewFragment extends BaseFragment {

    @BindView(R.id.mPhoto_viewPager)
    FixedViewPager mPhotoViewPager;

    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;

    @BindView(R.id.mPhoto_points)
    LinearLayout mPhotoPoints;

    @BindView(R.id.mPhoto_title)
    TextView mPhotoTitle;

    private int mItemCount;
    private ImageView[] mIndicator;

    /**
     * type is shown as the caption text rather than choosing behaviour; the list must be an
     * ArrayList for the cast to hold.
     */
    public static PhotoViewFragment newInstance(String type, List<String> list){
        PhotoViewFragment photoFragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putStringArrayList("list", (ArrayList<String>) list);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        String type = bundle.getString("type");
        mPhotoTitle.setText(type);
        ArrayList<String> list = bundle.getStringArrayList("list");
        mToolbar.setTitle("详 情");
        // The list must be present here, since its size is read directly.
        mItemCount = list.size();

        ImagesViewAdapter viewAdapter = new ImagesViewAdapter(getContext(), mAppComponent);
        viewAdapter.setData(list, 1);
        mPhotoViewPager.setAdapter(viewAdapter);

        mPhotoViewPager.setOffscreenPageLimit(0);
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index within the dots, e.g. position 5 with 5 items lights
                // dot 0; since the pager's count equals the list size, it leaves the position
                // unchanged.
                switchIndicator(position % mItemCount);
            }
        });
        initIndicator(list.size());
    }

    /**
     * Adds one dot per image with 10 px side margins, marking the first as current to match the
     * pager's starting page.
     */
    private void initIndicator(int size) {
        mIndicator = new ImageView[size];
        for(int i=0;i<mIndicator.length;i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);

            mIndicator[i] = new ImageView(mContext);
            if(i == 0) {
                mIndicator[i].setBackgroundResource(R.mipmap.dangqian);
            } else {
                mIndicator[i].setBackgroundResource(R.mipmap.weijihuo);
            }
            mPhotoPoints.addView(mIndicator[i], layoutParams);
        }
        // A single image hides the dot row, since there is nothing to switch between.
        if (mItemCount == 1)
            mPhotoPoints.setVisibility(View.GONE);
        else
            mPhotoPoints.setVisibility(View.VISIBLE);
    }

    private void switchIndicator(int position) {
        // Repaints every dot so exactly one shows as current; a position outside the array leaves
        // all dots inactive.
        for(int i=0;i<mIndicator.length;i++) {
            if(i == position) {
                mIndicator[i].setBackgroundResource(R.mipmap.dangqian);
            } else {
                mIndicator[i].setBackgroundResource(R.mipmap.weijihuo);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_view;
    }
}
