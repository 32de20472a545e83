/*
 * Shows a bottom-anchored, half-screen-high dialog that lists the given MessageEntity rows above a
 * summary bar counting the selected one-to-one and team entries. The selection itself lives in the
 * list returned by the ContactsTextUtil singleton. The dialog reads that list on creation and
 * changes it when a ContactEvent arrives, redrawing the summary each time through refreshButtom.
 * onCreate builds the views before show registers the dialog with the default EventBus, and onStop
 * unregisters it. The submit button dismisses and reports through CallBack, while the outer bar
 * only dismisses.
 */
package com.talnelin.nim.mvp.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactEvent;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.mvp.view.adapter.ContactsMemberAdapter;
import com.talnelin.nim.util.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class CustomContactsDialog extends Dialog {
    private ContactsMemberAdapter memberAdapter;
    private RelativeLayout rlSubmit;
    private Button btnContactsSubmit;
    private TextView tvContactsBtn;
    private ImageView ivContactsBtn;
    private Context mContext;
    /**
     * Rows for the adapter, kept by reference; the selection counted in the summary is a separate
     * list held by ContactsTextUtil.
     */
    private List<MessageEntity> dataList;
    /**
     * Optional listener; while it is null the submit button neither dismisses nor reports.
     */
    private CallBack callBack;

    /**
     * Uses the BottomDialog theme; the other constructors let the caller pick the theme or cancel
     * behaviour but store context and rows the same way.
     */
    public CustomContactsDialog(Context context, List<MessageEntity> list) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.dataList = list;
    }

    public CustomContactsDialog(Context context, int themeResId, List<MessageEntity> list) {
        super(context, themeResId);
        this.mContext = context;
        this.dataList = list;
    }

    protected CustomContactsDialog(Context context, boolean cancelable, OnCancelListener cancelListener, List<MessageEntity> list) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.dataList = list;
    }

    public interface CallBack {
        void cancel();
    }

    /**
     * Returns this so the setter can be chained onto the constructor before show.
     */
    public CustomContactsDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private void initView(View inflate) {
        // The view was inflated with a null parent, so it only has layout params after
        // setContentView in onCreate; running initView earlier would leave this cast working on
        // null.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
        // Width takes the full display width and height half the display height: on a 1080 x 2340
        // display the sheet is 1080 x 1170 pixels.
        layoutParams.width = inflate.getResources().getDisplayMetrics().widthPixels;//全屏宽度
        layoutParams.height = inflate.getResources().getDisplayMetrics().heightPixels / 2;//半屏高度
        inflate.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        tvContactsBtn = inflate.findViewById(R.id.tv_contacts_btn);
        ivContactsBtn = inflate.findViewById(R.id.iv_contacts_btn);
        btnContactsSubmit = inflate.findViewById(R.id.btn_contacts_submit);
        rlSubmit = inflate.findViewById(R.id.rl_submit);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_contact);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 0));
        recyclerView.setLayoutManager(linearLayoutManager);
        // The trailing callback is empty, so whatever the adapter reports through it has no effect
        // in this dialog.
        memberAdapter = new ContactsMemberAdapter(R.layout.activity_team_member_item, dataList, -1, (callback, isRemoveManager) -> {
        });
        // A tap only flips the row's checkbox when it is visible, so rows with a hidden box ignore
        // taps; nothing here changes the shared selection list, which is updated through
        // ContactEvent instead.
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            SmoothCheckBox smoothCheckBox = view.findViewById(R.id.scb_check_box);
            if (smoothCheckBox.getVisibility() == View.VISIBLE) {
                if (smoothCheckBox.isChecked()) {
                    smoothCheckBox.setChecked(false);
                } else {
                    smoothCheckBox.setChecked(true);
                }
            }
        });
        recyclerView.setAdapter(memberAdapter);
        // The outer bar closes the dialog without calling the callback.
        rlSubmit.setOnClickListener(v -> dismiss());
        btnContactsSubmit.setOnClickListener(v -> {
            if (callBack != null) {
                dismiss();
                callBack.cancel();
            }
        });
        // Draws the summary from whatever was already selected before the dialog opened.
        refreshButtom(ContactsTextUtil.getInstance().getSelectedContacts());
    }


    /**
     * Splits the list into P2P and Team entries with two filtered passes and zips them, so the
     * combining function runs once with both lists; entries of any other session type are counted
     * in neither. With no scheduler the work runs synchronously on the calling thread. Example: 3
     * P2P and 1 Team entries give the label with 3 people and 1 group, button text with a total of
     * 4 over 10, an enabled button and a visible icon.
     */
    private void refreshButtom(List<MessageEntity> list) {
        Observable.zip(Observable.from(list).filter(entity ->
                        entity.getSessionType() == SessionTypeEnum.P2P)
                .toList(), Observable.from(list).filter(entity ->
                        entity.getSessionType() == SessionTypeEnum.Team)
                .toList(), (p2pEntities, teamEntities) -> {
            int teamNums = teamEntities.size();
            int contactsNums = p2pEntities.size();
            if (teamNums == 0 && contactsNums == 0) {
                tvContactsBtn.setText("已选择:");
            } else if (teamNums == 0 && contactsNums > 0) {
                tvContactsBtn.setText("已选择:" + contactsNums + "人");
            } else if (teamNums > 0 && contactsNums == 0) {
                tvContactsBtn.setText("已选择:" + teamNums + "群组");
            } else {
                tvContactsBtn.setText("已选择:" + contactsNums + "人," + teamNums + "群组");
            }
            // The total is shown against 10 but not limited here; 12 selections would read 12/10.
            btnContactsSubmit.setText("确定(" + (contactsNums + teamNums) + "/10)");
            if (contactsNums > 0 || teamNums > 0) {
                btnContactsSubmit.setEnabled(true);
                ivContactsBtn.setVisibility(View.VISIBLE);
            } else {
                btnContactsSubmit.setEnabled(false);
                ivContactsBtn.setVisibility(View.GONE);
            }
            // The value exists only because zip needs one; the empty subscribe just starts the
            // work.
            return 0;
        }).subscribe();
    }

    /**
     * 消息事件
     *
     * @param contactEvent contactEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactEvent(ContactEvent contactEvent) {
        // This list is changed in place below, so other readers of ContactsTextUtil see the
        // change.
        List<MessageEntity> selectedContacts = ContactsTextUtil.getInstance().getSelectedContacts();
        // Matches by user id only, so a P2P and a Team entry with the same id count as one entry.
        Observable.from(selectedContacts)
                .filter(entity -> entity.getUserId().equals(contactEvent.messageEntity.getUserId()))
                .toList()
                .subscribe(resultList -> {
                    // Selecting adds the event's entity, flagged to show its box, only when no
                    // entry with that id is present, so repeated select events never duplicate it.
                    if (contactEvent.isSelect) {
                        if (CollectionUtils.isEmpty(resultList)) {
                            contactEvent.messageEntity.setShowBox(true);
                            selectedContacts.add(contactEvent.messageEntity);
                            refreshButtom(selectedContacts);
                        }
                    } else if (!CollectionUtils.isEmpty(resultList)) {
                        // Deselecting removes only the first match; a deselect with no match
                        // changes nothing and skips the redraw.
                        selectedContacts.remove(resultList.get(0));
                        refreshButtom(selectedContacts);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initView sizes them and before show registers for events.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_contacts_item, null);
        setContentView(view);
        initView(view);
    }

    @Override
    public void show() {
        super.show();
        // Registration follows super.show so that events reach a dialog whose views are built.
        // Each show relies on onStop having run since the last one, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here stops the dismissed dialog from receiving events and lets a later
        // show register it again.
        EventBus.getDefault().unregister(this);
    }
}
