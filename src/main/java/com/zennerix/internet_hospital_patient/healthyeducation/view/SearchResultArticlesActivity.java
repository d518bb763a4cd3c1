/*
 * Hosts the health-education search screen, where a keyword typed into one search box drives four
 * tabbed result pages. A fuzzy-suggestion window is attached to the search box, and its callbacks,
 * the sort toggle and the delete and cancel buttons all feed into searchCurrent. searchCurrent
 * refreshes whichever fragment sits under the selected tab. The fragments pull the keyword and
 * sort mode back through the delegate methods, and can jump to the media or article tab through
 * them. The view fields are filled by the generated binding class before they are used here, and
 * the suggestion window is attached in initView and detached in onDestroy.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.SearchResultArticleContract;
import com.zennerix.internet_hospital_patient.healthyeducation.presenter.SearchResultArticlePresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 搜索的总界面
 */
public class SearchResultArticlesActivity extends MVPActivityImpl<SearchResultArticleContract.Presenter> implements SearchResultArticleContract.View, SearchResultArticleContract.DelegateView {

    /**
     * Read by position in getPageTitle, so its order must match the fragments array.
     */
    private String[] tabTitles = {"全部", "视频", "文章", "语音"};

    /**
     * Created once per activity; the adapter replaces entries with the instances it actually uses,
     * including restored ones. searchCurrent casts by position, so tab
     * 0 must stay an ArtTotalFragment and tabs 1 to 3 ArtClassificationTypeFragment.
     */
    private Fragment[] fragments = new Fragment[]{
            ArtTotalFragment.newInstance(),
            ArtClassificationTypeFragment.newInstance(ArtClassificationTypeFragment.TYPE_MEDIA),
            ArtClassificationTypeFragment.newInstance(ArtClassificationTypeFragment.TYPE_ARTICLE),
            ArtClassificationTypeFragment.newInstance(ArtClassificationTypeFragment.TYPE_AUDIO)
    };

    /**
     * Read in initData to prefill the search box when the screen opens.
     */
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";

    /**
     * Set on the first suggestion click or search action and never reset, so the cancel button can
     * appear on later openings of the suggestion window.
     */
    private boolean hasSearch = false;//判断是否已经搜索过，用于判断上次搜索数据是否显示
    /**
     * Assigned and later nulled by SearchResultArticlesActivity_ViewBinding, which also wires the
     * click handlers to onClick.
     */
    ImageView ivIconDelete;
    EditText edtSearchKey;
    ViewPager viewPager;
    TabLayout tabTypes;
    TextView tvSortOrder;
    FrameLayout flContainer;
    TextView tvCancel;

    /**
     * Lives from initView to onDestroy; it receives the current tab's type code so suggestions
     * follow the selected tab.
     */
    private SearchFuzzyResultWindow searchFuzzyResultWindow;

    @Override
    protected SearchResultArticleContract.Presenter createPresenter() {
        return new SearchResultArticlePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result_articles;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("搜索");
        for (String title : tabTitles) {
            TabLayout.Tab tab = tabTypes.newTab();
            tab.setText(title);
            tabTypes.addTab(tab);
        }

        //搜索部分
        searchFuzzyResultWindow = new SearchFuzzyResultWindow(this);
        // The window is tied to the search box and draws its suggestions into flContainer.
        searchFuzzyResultWindow.attach(edtSearchKey, flContainer);
        searchFuzzyResultWindow.setOnItemClickListener(new SearchFuzzyResultWindow.SearchCallBack() {
            @Override
            public void OnSearchItemClick(String searchKey) {
                // The clicked key is not passed on; searchCurrent only triggers a refresh of the
                // selected tab's fragment.
                hasSearch = true;//已经搜索过
                searchCurrent();
            }

            @Override
            public void OnClickSearch(View view) {
                hasSearch = true;//已经搜索过
                searchCurrent();
            }

            @Override
            public void onShowSearch() {//显示搜索框
                // The cancel button appears only after at least one search, and the delete icon
                // follows whether the trimmed text is empty.
                if (hasSearch) {
                    tvCancel.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(edtSearchKey.getText().toString().trim())) {
                    ivIconDelete.setVisibility(View.GONE);
                } else {
                    ivIconDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHideSearch() {//隐藏搜索框
                // The delete icon and cancel button are hidden together whenever the suggestion
                // window closes.
                ivIconDelete.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The superclass may hand back a fragment the manager already holds rather than
                // the one from getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Links the pager and the tabs, so selecting a tab also moves the pager and fires
        // onPageSelected.
        tabTypes.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page sets the sort button's visibility and a search type code for the
                // suggestion window: page 0 gives 1, page 1 gives 3 and page 2 gives 2. Position 3
                // matches no case, so it keeps whatever the previous page set.
                switch (position) {
                    case 0://全部
                        tvSortOrder.setVisibility(View.GONE);
                        searchFuzzyResultWindow.setCurrentSearchType(1);
                        break;
                    case 1://视频
                        tvSortOrder.setVisibility(View.VISIBLE);
                        searchFuzzyResultWindow.setCurrentSearchType(3);
                        break;
                    case 2://文章
                        tvSortOrder.setVisibility(View.VISIBLE);
                        searchFuzzyResultWindow.setCurrentSearchType(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        edtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits made while the box is unfocused leave the delete icon alone; onShowSearch
                // recomputes it when the window opens.
                if (!edtSearchKey.hasFocus()) {
                    return;
                }
                if (TextUtils.isEmpty(edtSearchKey.getText().toString().trim())) {
                    ivIconDelete.setVisibility(View.GONE);
                } else {
                    ivIconDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // The unselected state means relevance order and shows "相关". Selecting it switches to
        // "热度", which delegateIsSearchHot reports as true.
        tvSortOrder.setText("相关");
        tvSortOrder.setVisibility(View.GONE);
        edtSearchKey.requestFocus();

        // Type 1 matches tab 0, which is selected when the screen starts.
        searchFuzzyResultWindow.setCurrentSearchType(1);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        String keyword = intent.getStringExtra(EXTRA_SEARCH_KEY);
        edtSearchKey.setText(keyword);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_icon_delete:
                // Clearing the text goes through afterTextChanged, which hides the delete icon if
                // the box has focus.
                edtSearchKey.setText("");
                break;
            case R.id.tv_sort_order:
                // Flips between the two sort modes and reruns the search at once, so the current
                // tab reloads in the new order.
                if (tvSortOrder.isSelected()) {
                    tvSortOrder.setText("相关");
                    tvSortOrder.setSelected(false);
                } else {
                    tvSortOrder.setText("热度");
                    tvSortOrder.setSelected(true);
                }

                searchCurrent();

                break;
            case R.id.tv_cancel:
                searchFuzzyResultWindow.dismiss();
                break;
        }
        // Runs for every click routed here, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // The window is detached before the activity finishes tearing down.
        searchFuzzyResultWindow.detach();
        super.onDestroy();
    }

    private void searchCurrent() {
        // The selected tab position indexes the fragments array directly. For example, tab 2
        // yields fragments[2], which is cast to ArtClassificationTypeFragment.
        Fragment fragment = fragments[tabTypes.getSelectedTabPosition()];
        switch (tabTypes.getSelectedTabPosition()) {
            case 0:
                ((ArtTotalFragment) fragment).invokeRefresh();
                break;
            case 1:
            case 2:
            case 3:
                ((ArtClassificationTypeFragment) fragment).invokeRefresh();
                break;
        }
    }

    @Override
    public String delegateGetKeyword() {
        // Returns the raw text without trimming, unlike the emptiness checks, which trim.
        return edtSearchKey.getText().toString();
    }

    @Override
    public boolean delegateIsSearchHot() {
        // True means the results should be sorted by heat.
        return tvSortOrder.isSelected();
    }

    @Override
    public void delegateSwitchToMedia() {
        // Selecting the tab also moves the pager through the link made in initView.
        tabTypes.getTabAt(1).select();
    }

    @Override
    public void delegateSwitchToArticle() {
        tabTypes.getTabAt(2).select();
    }
}
