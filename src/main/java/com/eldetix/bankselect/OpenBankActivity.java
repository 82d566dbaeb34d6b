/*
 * Shows a bank picker sorted by the pinyin initial of each bank name, with a letter side bar for
 * jumping, and returns the chosen BankCodeVo to the caller as the activity result. If
 * BankParseHelper has no bank codes yet, initView fetches them from the network and calls
 * parseData before listing; otherwise it lists the cached ones. fillList builds and sorts
 * sourceDateList on an io thread, then adds the rows to the RecyclerView on the main thread. The
 * side bar and the row binder both look up sections in sourceDateList, so they depend on initList
 * having created it, and every subscription is collected so onDestroy can dispose it.
 */
package com.eldetix.bankselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldetix.bankselect.sortlistview.CharacterParser;
import com.eldetix.bankselect.sortlistview.PinyinComparator;
import com.eldetix.bankselect.sortlistview.SideBar;
import com.eldetix.bankselect.sortlistview.SortModel;
import com.eldetix.bankselect.utils.PinYinUtils;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.vo.BankCodeVo;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OpenBankActivity extends MBaseActivity  {
    @BindView(R2.id.rcBank)
        EmptyRecyclerView rcBank;
    @BindView(R2.id.sidrbar)
        SideBar mSidrbar;
    @BindView(R2.id.dialog)
        TextView mDialog;
    /**
     * Item list handed to bankAdapter in initView; fillRecyclerView later adds the sorted rows and
     * their binder to it.
     */
    private Y_ItemEntityList itemEntityListBank = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter bankAdapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Sorted rows shown in the list; created in initList, and read by getSectionForPosition,
     * getPositionForSection and the row binder.
     */
    private List<SortModel> sourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Starts empty and is replaced in setCityData by the helper's list; onBankSelected searches it
     * by name.
     */
    private List<BankCodeVo> bankCodeBeans = new ArrayList<>();
    public PinYinUtils mPinYinUtils = new PinYinUtils();
    /**
     * Collects subscriptions from both the network call and fillList so onDestroy can stop their
     * callbacks after the screen closes.
     */
    private List<Disposable> disposables = new ArrayList<>();
    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.bank_sel_activity_open_bank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("选择开户行");
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext);
        rcBank.setLayoutManager(layoutManager);
        bankAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListBank);
        rcBank.setAdapter(bankAdapter);
        // The network fetch runs only when the helper has no cached codes; onNext stores them
        // through parseData before fillList, because fillList reads the codes back from the helper
        // rather than from the callback argument.
        if(BankParseHelper.getBankCodeBeans() == null || BankParseHelper.getBankCodeBeans().size()==0){
            Network.createService(LoginApi.class)
                    .getBankDict()
                    .map(new LogisStatusFunc<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<List<BankCodeVo>>(new SubscriberListener<List<BankCodeVo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<BankCodeVo> bankCodeVos) {
                            BankParseHelper.parseData(bankCodeVos);
                            fillList();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, activity).setCanceledOnTouchOutside(false).showProgress(false));
        }else{
            fillList();
        }

    }

    private void fillList(){
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                // Runs on an io thread: initList creates an empty sourceDateList, setCityData
                // fills and sorts it, and the empty emission tells the main thread to bind the
                // result.
                initList();
                setCityData(BankParseHelper.getBankCodeBeans());
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                try {
                    // Binding runs on the main thread; any exception while adding rows is printed
                    // and not passed on.
                    fillRecyclerView(sourceDateList);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * Registers every row under one layout, together with a binder that shows a letter header on
     * the first row of each section and hides the divider before the first row of the next
     * section.
     */
    private void fillRecyclerView(final List<SortModel> dataList) {
        itemEntityListBank.addItems(R.layout.bank_sel_sortlistview_item, dataList).addOnBind(R.layout.bank_sel_sortlistview_item, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder holder, final Object object, final int finalPosition, List<Object> payloads) {
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }
                // Reads dataList, which is sourceDateList, so the position matches the one used by
                // getSectionForPosition and getPositionForSection.
                final SortModel sortModel = dataList.get(finalPosition);
                //获取
                final int section = getSectionForPosition(finalPosition);

                //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现

                if (finalPosition == getPositionForSection(section)) {
                    // With sorted letters A, A, B, rows 0 and 2 get headers 'A' and 'B' and row 1
                    // gets none.
                    holder.getChildView(R.id.catalog).setVisibility(View.VISIBLE);
                    holder.setText(R.id.catalog, sortModel.getSortLetters());
                } else {

                    holder.getChildView(R.id.catalog).setVisibility(View.GONE);
                }
                // The divider is hidden when the next row starts a new section, since its header
                // separates them, and after the last row; with A, A, B only row 0 shows it.
                if (dataList.size() > finalPosition + 1) {
                    int nextSection = getSectionForPosition(finalPosition + 1);
                    if (finalPosition + 1 == getPositionForSection(nextSection)) {
                        holder.getChildView(R.id.line).setVisibility(View.GONE);
                    } else {
                        holder.getChildView(R.id.line).setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.getChildView(R.id.line).setVisibility(View.GONE);
                }
                holder.setText(R.id.title, dataList.get(finalPosition).getName());
                // The listener is set on the title view, and the name is read again at click time
                // to choose the bank.
                holder.getChildView(R.id.title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String bankName = dataList.get(finalPosition).getName();
                        onBankSelected(bankName);
                    }
                });
            }
        });
        bankAdapter.notifyDataSetChanged();
    }

    public static final int BANK_SELECT_RESULT_FRAG = 0x133;

    /**
     * Turns the clicked name back into a BankCodeVo from bankCodeBeans and returns it under the
     * key 'bankCodeBean' with RESULT_OK; an empty name or a null lookup leaves the screen open.
     */
    private void onBankSelected(String bankName) {
        if (TextUtils.isEmpty(bankName)) return;
        BankCodeVo mCurBank = BankCodeVo.findBank(bankCodeBeans, bankName);
        if (null == mCurBank) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bankCodeBean", mCurBank);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * The section is the char code of the row's first sort letter, so 'A' gives 65 and '#' gives
     * 35; getPositionForSection compares against the same value.
     */
    public int getSectionForPosition(int position) {
        return sourceDateList.get(position).getSortLetters().charAt(0);

    }


    /**
     * Keeps the list for onBankSelected, then converts it and sorts it into sourceDateList; a null
     * list leaves sourceDateList empty.
     */
    private void setCityData(List<BankCodeVo> bankCodeBeans) {
        this.bankCodeBeans = bankCodeBeans;
        if (this.bankCodeBeans == null) return;
        int n = bankCodeBeans.size();
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            names[i] = bankCodeBeans.get(i).getBankName();
        }


        // 根据a-z进行排序源数据
        sourceDateList.addAll(filledData(bankCodeBeans));
        // Sort order comes entirely from pinyinComparator.
        Collections.sort(sourceDateList, pinyinComparator);
    }

    /**
     * Builds one SortModel per usable bank, skipping null entries, empty names, and names whose
     * first character gives no pinyin.
     */
    private List<SortModel> filledData(List<BankCodeVo> date) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            BankCodeVo sortModel = date.get(i);
            if (sortModel == null) continue;
            SortModel model = new SortModel();
            String bankName = sortModel.getBankName();
            if (TextUtils.isEmpty(bankName)) continue;
            if (bankName.length() <= 0) continue;
            String pinyin;
            // These leading characters have more than one reading, so they are pinned to the
            // reading used in these place names; every other name takes the pinyin of its first
            // character only.
            if (bankName.startsWith("重庆")) {
                pinyin = "chong";
            } else if (bankName.startsWith("长沙") || bankName.startsWith("长春") || bankName.startsWith("长治")) {
                pinyin = "chang";
            } else if (bankName.startsWith("乐山")) {
                pinyin = "le";
            } else {
                pinyin = mPinYinUtils.getStringPinYin(bankName.substring(0, 1));
            }
            if (TextUtils.isEmpty(pinyin)) continue;
            model.setName(bankName);
            // Only the first letter is kept, in upper case; anything outside A-Z files the bank
            // under '#', so 'chong' gives 'C'.
            String str = pinyin.substring(0, 1).toUpperCase();
            if (str.matches("[A-Z]+")) {//正则匹配规则
                model.setSortLetters(str.toUpperCase());
            } else {
                model.setSortLetters("#");
            }
            mSortList.add(model);
        }
        return mSortList;

    }


    /**
     * Creates a new sourceDateList and comparator, and connects the side bar to the dialog text
     * view and to list scrolling.
     */
    private void initList() {
        // 实例化汉字转拼音类
        sourceDateList = new ArrayList<>();
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        mSidrbar.setTextView(mDialog);
        //设置右侧触摸监听
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // '热门' jumps to the top; its first character matches no sort letter, so the lookup
                // below returns -1 and does nothing more.
                if ("热门".equals(s)) {
                    moveToPosition(rcBank, 0);
                }
                //该字母首次出现的位置
                int position = getPositionForSection(s.charAt(0));
                if (position != -1) {
                    moveToPosition(rcBank, position);
                }
            }
        });


    }


    /**
     * Linear scan for the first row whose upper-cased sort letter equals the given char code; it
     * returns -1 when there is none, and callers skip that case.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < sourceDateList.size(); i++) {
            String sortStr = sourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    private void moveToPosition(RecyclerView recyclerView, int position){
        if (position != -1) {
            recyclerView.scrollToPosition(position);
            LinearLayoutManager layoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();
            // Offset 0 places the row at the top edge, rather than only scrolling far enough to
            // make it visible.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the subscriptions that are still active.
        for(Disposable d:disposables){
            if(d!=null && d.isDisposed()==false){
                d.dispose();
            }
        }
    }
}
