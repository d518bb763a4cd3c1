/*
 * Runs a doctor search screen: an empty search box shows saved search history as chips, and typing
 * fetches live suggestions for doctors, departments and hospitals. Picking a chip or a suggestion,
 * or pressing the keyboard search action, saves the term and opens DepartmentListActivity with it
 * under "extra_search_key". History is a JSON string array in shared preferences, newest first and
 * capped at ten. A saved term sets needNotify, and onResume reloads the chips from that flag.
 * Suggestion requests run on an io thread, results arrive on the main thread, and each new
 * keystroke drops the previous request first.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.eventbus.CommonEvent
import com.zennerix.internet_hospital_patient.R
import com.zennerix.internet_hospital_patient.common.UserManager
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSearchSuggestBean
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SearchSuggestBean
import com.zennerix.internet_hospital_patient.common.util.ScreenUtils
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm
import com.evnonor.framework.base.BaseDialogFragment
import com.evnonor.framework.util.SharedPreUtil
import com.evnonor.framework.util.StatusBarUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DoctorSearchActivity : AppCompatActivity() {

    /**
     * Preference key for the history JSON array. Clearing writes an empty string here, which
     * getHistoryList reads back as an empty list.
     */
    private val KEY = "search_history"
    private var mSubscriptions: CompositeDisposable? = null
    /**
     * Latest suggestion request, kept so searchSuggest can remove it before starting the next one.
     */
    private var disposable: Disposable? = null
    private var mModel: MvpModel? = null

    private var rvHistory: RecyclerView? = null
    private var rvSuggest: RecyclerView? = null
    private var editSearch: EditText? = null
    private var tvCancel: TextView? = null
    private var ivClearSearch: ImageView? = null

    private var rlHistory: RelativeLayout? = null
    private var tvHistory: TextView? = null
    private var ivClearHistory: ImageView? = null
    private var historyAdapter: SearchHistoryAdapter? = null
    private var suggestAdapter:SearchSuggestAdapter?=null
    /**
     * Set by saveSearchList so that onResume reloads the chips after returning from
     * DepartmentListActivity.
     */
    private var needNotify = false;
    private var list: MutableList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onRefreshOrderList to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this)
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff)
        setContentView(R.layout.activity_doctor_search)
        rvHistory = findViewById(R.id.rvListHistory)
        rvSuggest = findViewById(R.id.rv_search_result)
        editSearch = findViewById(R.id.edit_search)
        tvCancel = findViewById(R.id.tv_cancel_search)
        ivClearSearch = findViewById(R.id.iv_icon_delete)

        rlHistory = findViewById(R.id.rlHistory)
        tvHistory = findViewById(R.id.tvHistory)
        ivClearHistory = findViewById(R.id.ivClearHistory)

        // Views must be found before these run. initData comes after initSuggestView so a
        // prefilled search key fires the text watcher and loads suggestions. initData creates
        // mModel before setText, because searchSuggest dereferences mModel with !!.
        initHistoryView()
        initSuggestView()
        initData()
        showSoftInput()
    }

    /**
     * A new intent carrying a non-empty "searchKey" refills the box and moves the cursor to its
     * end. The text watcher then requests suggestions for it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val searchKey = intent?.getStringExtra("searchKey")
        if (!TextUtils.isEmpty(searchKey)) {
            editSearch?.setText(searchKey)
            editSearch?.setSelection(searchKey!!.length)
            showSoftInput()
        }
    }

    /**
     * Creates the composite on first use and records the new disposable as the latest one.
     */
    private fun addSubscription(disposable: Disposable) {
        if (mSubscriptions == null) {
            mSubscriptions = CompositeDisposable()
        }
        this.disposable = disposable
        mSubscriptions?.add(disposable)
    }

    private fun initData() {
        mModel = MvpModel()
        val searchKey = intent?.getStringExtra("searchKey")
        if (!TextUtils.isEmpty(searchKey)) {
            editSearch?.setText(searchKey)
            editSearch?.setSelection(searchKey!!.length)
            showSoftInput()
        }
    }

    private fun initHistoryView() {
        historyAdapter = SearchHistoryAdapter(this)
        rvHistory!!.layoutManager = ChipsLayoutManager.newBuilder(this).build()
        // Adds 10dp and 15dp of spacing, converted to pixels, between the wrapped chips.
        rvHistory!!.addItemDecoration(SpacingItemDecoration(ScreenUtils.dp2px(this, 10f), ScreenUtils.dp2px(this, 15f)))
        rvHistory!!.adapter = historyAdapter
        notifyHistoryAdapter()

        ivClearHistory!!.setOnClickListener {
            val confirm = DialogConfirm.Builder().content("确定清除全部搜索记录？").negativeMenuText("取消").positiveMenuText("确定")
                .callback(object : BaseDialogFragment.BaseDialogCallback() {
                    override fun buttonRight(view: View) {
                        super.buttonRight(view)
                        // Only the right-hand (confirm) button clears anything. Writing an empty
                        // string makes the reload show no chips and hide the header and clear
                        // icon.
                        SharedPreUtil.putString(this@DoctorSearchActivity, KEY, "")
                        notifyHistoryAdapter()
                    }
                }).build()
            confirm.show(supportFragmentManager, DialogConfirm::class.java.simpleName)
        }
        historyAdapter!!.setOnItemClickListener { adapter, view, position ->
            saveSearchList(this@DoctorSearchActivity, adapter.getItem(position) as String)
            val intent = Intent(this@DoctorSearchActivity, DepartmentListActivity::class.java)
            intent.putExtra("extra_search_key", adapter.getItem(position) as String)
            startActivity(intent)
        }
        tvCancel!!.setOnClickListener {
            finish()
        }
        ivClearSearch!!.setOnClickListener {
            editSearch!!.setText("")
        }
    }

    private fun initSuggestView() {
        suggestAdapter = SearchSuggestAdapter(this)
        rvSuggest!!.layoutManager = LinearLayoutManager(this)
        rvSuggest!!.adapter = suggestAdapter
        suggestAdapter!!.setOnItemClickListener { adapter, view, position ->
            saveSearchList(this@DoctorSearchActivity, suggestAdapter?.getItem(position)!!.name)
            val intent = Intent(this@DoctorSearchActivity, DepartmentListActivity::class.java)
            intent.putExtra("extra_search_key", suggestAdapter?.getItem(position)?.name)
            startActivity(intent)
        }
        editSearch!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Empty text shows and reloads history. Any other text shows suggestions for the
                // trimmed text, so input of only spaces requests suggestions for an empty string.
                if (editSearch!!.text.toString().isEmpty()) {
                    rvHistory!!.visibility = View.VISIBLE
                    rvSuggest!!.visibility = View.GONE
                    notifyHistoryAdapter()
                } else {
                    rvHistory!!.visibility = View.GONE
                    rvSuggest!!.visibility = View.VISIBLE
                    searchSuggest(editSearch!!.text.toString().trim())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        editSearch!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = editSearch!!.text.toString()
                if (!TextUtils.isEmpty(key)) {
                    saveSearchList(this@DoctorSearchActivity, editSearch!!.text.toString().trim())
                }
                UserManager.get().setInComePageName("搜索")
                val intent = Intent(this@DoctorSearchActivity, DepartmentListActivity::class.java)
                intent.putExtra("extra_search_key", key)
                startActivity(intent)
                return@setOnEditorActionListener true
            }else{
                return@setOnEditorActionListener false
            }
        }
    }

    private fun showSoftInput() {
        editSearch?.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        // Focus is requested at once, but the keyboard is shown after a 998 ms delay. The delayed
        // work runs on the Timer's own background thread, and each call creates a new Timer.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val imm = editSearch?.context
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editSearch, 0)
            }
        }, 998)
    }

    private fun searchSuggest(searchKey:String){
        // In RxJava 2, removing from a CompositeDisposable also disposes the request. A slower
        // earlier response therefore cannot overwrite suggestions for newer text.
        disposable?.let { mSubscriptions?.remove(it) }
        addSubscription(mModel!!.getConsultService().getSearchSuggest(searchKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<ResSearchSuggestBean>() {
                override fun onSuccess(data: ResSearchSuggestBean?, status: Int, desc: String?) {
                    // Doctors come first, then departments, then hospitals, each tagged with its
                    // icon. For example, name ["A"], department ["B"] and hospital ["C"] give [A
                    // doctor, B department, C hospital].
                    val list = mutableListOf<SearchSuggestBean>()
                    data?.data?.name?.forEach {
                        list.add(SearchSuggestBean(R.mipmap.icon_doctor,it))
                    }
                    data?.data?.department?.forEach {
                        list.add(SearchSuggestBean(R.mipmap.icon_department,it))
                    }
                    data!!.data.hospital?.forEach {
                        list.add(SearchSuggestBean(R.mipmap.icon_hospital,it))
                    }
                    suggestAdapter!!.setNewData(list)
                }
                // A failure leaves the previous suggestions on screen.
                override fun onFailure(status: Int, desc: String) {
                }
            }))
    }

    private fun getHistoryList(): MutableList<String>? {
        val json = SharedPreUtil.getString(this, KEY, "")
        // Also caches the parsed list in the list field.
        val list: MutableList<String>? = if (TextUtils.isEmpty(json)) mutableListOf() else JSON.parseArray(json, String::class.java)
        this.list = list
        return list
    }

    fun notifyHistoryAdapter() {
        val list = getHistoryList()
        // The header and clear icon appear only when at least one term is stored.
        if (!list.isNullOrEmpty()) {
            tvHistory?.visibility = View.VISIBLE
            ivClearHistory?.visibility = View.VISIBLE
        } else {
            tvHistory?.visibility = View.GONE
            ivClearHistory?.visibility = View.GONE
        }
        historyAdapter?.setNewData(list)
    }

    /**
     * Moves the term to the front, removing any equal entry first, and keeps at most ten. For
     * example, stored [a,b,c] with tag b becomes [b,a,c]. Adding an eleventh new term makes an
     * eleven-item list, and subList(0, 10) drops the oldest.
     */
    private fun saveSearchList(context: Context, tag: String) {
        if (TextUtils.isEmpty(tag)) {
            return
        }
        val json = SharedPreUtil.getString(context, KEY, "")
        val list: MutableList<String> = if (TextUtils.isEmpty(json)) mutableListOf() else JSON.parseArray(json, String::class.java)
        // The loop breaks right after removing, so the list is not changed again while it is being
        // iterated.
        if (list.size != 0) {
            for (history in list) {
                if (history == tag) { // 存储列表中有此item，删除再加入
                    list.remove(history)
                    break
                }
            }
            list.add(0, tag)
        } else {
            list.add(tag)
        }
        val saveJson = JSON.toJSONString(if (list.size > 10) list.subList(0, 10) else list)
        SharedPreUtil.putString(context, KEY, saveJson)
        // The chips are not refreshed here; onResume picks up the change when the screen returns.
        needNotify = true
    }

    override fun onResume() {
        super.onResume()
        if (needNotify) {
            notifyHistoryAdapter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mSubscriptions?.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderList(e: CommonEvent?) {
        // Event code 10086 empties the search box, which through the text watcher switches back to
        // the history view.
        if (e?.event == 10086) {
            editSearch!!.setText("")
        }
    }

    /**
     * Binds each stored history term to the tv_search_tag view of one chip.
     */
    class SearchHistoryAdapter(private val context: Context) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_search_tag, null) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.setText(R.id.tv_search_tag, item)
        }
    }

    class SearchSuggestAdapter(private val context: Context) :
        BaseQuickAdapter<SearchSuggestBean, BaseViewHolder>(R.layout.item_rv_search_suggest, null) {
        /**
         * If setting the icon throws, the icon view is hidden instead. A null name is shown as an
         * empty string.
         */
        override fun convert(helper: BaseViewHolder, item: SearchSuggestBean) {
            try {
                helper.setImageResource(R.id.iv_type, item.iconSource)
            }catch (e:Exception){
                helper.setGone(R.id.iv_type,false)
            }
            helper.setText(R.id.tv_name, item.name?:"")
        }
    }
}
