package com.talnelin.mdbh.main.workcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.YtoPushTodoBean;
import com.talnelin.mdbh.main.widget.CustomDrawableTextView;

/**
 * Card view for one meeting bean. It reports button actions, taps and swipe-to-close to a
 * TipsClickListener.
 */
public class ShowTipsView extends BaseTipsView {


    private ImageView btnClose;
    private RTextView btnIkonw;
    private TextView btnRefush;
    private TextView btnLater;
    private TextView btnIgnore;
    private RTextView btnConform;


    private YtoPushTodoBean todoBean;
    private CustomDrawableTextView tvTips;
    private TextView tvTitle;
    private CustomDrawableTextView tvTime;
    private CustomDrawableTextView tvMeetingRoom;
    private CustomDrawableTextView tvPoi;
    TipsTouchListener mTimerTouchListener;
    private RConstraintLayout btnNotice;

    Context context;
    private TipsClickListener mTipsClickListener;


        public interface OnItemClickListener {
            void clickItem(Context context, YtoPushTodoBean todoBean);
        }

        public interface TipsClickListener {
            void doBtnClick(Context context, YtoPushTodoBean todoBean, CardClickEnum cce);
            void doclick(Context context, YtoPushTodoBean todoBean);
            void doclose(Context context, YtoPushTodoBean todoBean);
        }
  
        public ShowTipsView(Context context) {
            this(context, null);
        }

        public ShowTipsView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ShowTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }
      
        /**
         * Inflates the card layout into this view. All button and text references must be bound
         * here before initdate runs.
         */
        private void initView(Context ctx) {
            context=ctx;
            LayoutInflater inflater= LayoutInflater.from(ctx);
            inflater.inflate(R.layout.dialog_workcard, this);
            btnNotice = findViewById(R.id.btn_notice);
            tvTips = findViewById(R.id.tv_tips);
            tvTitle = findViewById(R.id.tv_title);
            tvTime = findViewById(R.id.tv_time);
            tvMeetingRoom = findViewById(R.id.tv_meeting_room);
            tvPoi = findViewById(R.id.tv_poi);

            btnIkonw = findViewById(R.id.btn_ikonw);
            btnRefush = findViewById(R.id.btn_refush);
            btnLater = findViewById(R.id.btn_later);
            btnIgnore = findViewById(R.id.btn_ignore);
            btnConform = findViewById(R.id.btn_conform);
            btnClose = findViewById(R.id.btn_close);


        // 设置padding
            FrameLayout.LayoutParams  params = (LayoutParams) btnNotice.getLayoutParams();
            // Pins the card to the top and stretches it to full width.
            params.gravity = Gravity.TOP;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT ;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setPadding(0, 0, 0, 0);



            setCloseOnTouch();

            // Every button reports the bean set by initdate. Before that call, the bean is null.
            btnClose.setOnClickListener(view -> {
                if (mTipsClickListener!=null){
                    mTipsClickListener.doBtnClick(context,todoBean, CardClickEnum.CLOSE);
                }

            });

            btnIkonw.setOnClickListener(view -> {
                if (mTipsClickListener!=null){
                    mTipsClickListener.doBtnClick(context,todoBean, CardClickEnum.IKNOW);
                }

            });

            btnRefush.setOnClickListener(view -> {
                if (mTipsClickListener!=null){
                    mTipsClickListener.doBtnClick(context,todoBean, CardClickEnum.REFUSH);
                }

            });


            btnIgnore.setOnClickListener(view -> {
                if (mTipsClickListener!=null){
                    mTipsClickListener.doBtnClick(context,todoBean, CardClickEnum.IGNORE);
                }

            });
            btnLater.setOnClickListener(view -> {
                if (mTipsClickListener!=null){
                    mTipsClickListener.doBtnClick(context,todoBean, CardClickEnum.LATER);
                }

            });
            btnConform.setOnClickListener(view -> {
                if (mTipsClickListener!=null){
                    mTipsClickListener.doBtnClick(context,todoBean, CardClickEnum.CONFORM);
                }

            });
        }


    /**
     * Binds a bean to the card. The bean is stored even when the early return skips filling the
     * texts.
     */
    public void initdate(YtoPushTodoBean todoBean) {
      this.todoBean=todoBean;
           // Requires a non-null append, yet the text is read from bannerContent's content, so
           // content must also be non-null.
           if  (tvTips == null || tvTitle == null || tvTime == null || tvMeetingRoom == null  ||  btnIkonw == null
               ||btnRefush == null   ||    btnIgnore == null ||    btnConform == null   || todoBean==null ||  todoBean.getAppend()==null
               || todoBean.getBannerContent()==null || todoBean.getBannerContent().getContent()==null){
               return;
           }
            // 设置 内容
        YtoPushTodoBean.BannerContent.MeetingInfo content = todoBean.getBannerContent().getContent();
        tvTitle.setText(content.getMeetingOrigin()+"："+content.getMeetingName());
        tvTime.setText(content.getMeetingTime());
        tvMeetingRoom.setText(content.getMeetingAddress());

        if ("会议提醒".equals(todoBean.getTitle())) {
            tvTips.setText("日程开始提醒");
            btnIkonw.setVisibility(View.VISIBLE);
            btnRefush.setVisibility(GONE);
            btnIgnore.setVisibility(GONE);
            btnLater.setVisibility(GONE);
            btnConform.setVisibility(GONE);
        } else {

            tvTips.setText("日程邀请提醒");
            btnIkonw.setVisibility(GONE);
            btnRefush.setVisibility(View.VISIBLE);
            btnIgnore.setVisibility(View.VISIBLE);
            btnLater.setVisibility(View.VISIBLE);
            btnConform.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Swipe and tap on the card body. Both are ignored when the bean has no forward value.
     */
    public void setCloseOnTouch() {
        if (btnNotice==null)  return;

        mTimerTouchListener = new TipsTouchListener();
        mTimerTouchListener.setTipsTouchCallBack(new TipsTouchListener.ITipsTouchCallBack() {
            @Override
            public void onTouchDown() {
            }

            @Override
            public void needToClose() {
                if (mTipsClickListener!=null){
                    if (TextUtils.isEmpty(todoBean.getForwardValue())) {
                        return;
                    }
                    mTipsClickListener.doclose(context,todoBean);
                }
            }

            @Override
            public void onTouchMove() {
            }

            @Override
            public void onTouchUp() {
            }

            @Override
            public void onTouchClick() {
                if (mTipsClickListener!=null){
                    if (TextUtils.isEmpty(todoBean.getForwardValue())) {
                        return;
                    }
                    mTipsClickListener.doclick(context,todoBean);
                }
            }
        });
        btnNotice.setOnTouchListener(mTimerTouchListener);
    }




        public void setOnClickcareListener(TipsClickListener listener) {
            this.mTipsClickListener=listener;
        }

}
