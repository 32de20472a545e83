package com.talnelin.mdbh.main.workcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.net.talnelin.unify.login.LoginManager;

import com.talnelin.mdbh.main.deskwidget.util.NetworkUtil;
import com.talnelin.mdbh.main.dialog.DialogClickEnum;
import com.talnelin.mdbh.main.dialog.DialogManager;
import com.talnelin.mdbh.main.dialog.interf.OnClickCallback;
import com.talnelin.mdbh.main.dialog.ui.FloatWinConformDialog;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.main.model.data.source.remote.YtoPushTodoBean;
import com.talnelin.mdbh.main.util.AppManager;
import com.talnelin.mdbh.main.view.LaunchActivity;
import com.talnelin.mdbh.main.view.LoginActivity;
import com.talnelin.mdbh.main.view.activity.WebViewCalendarActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FloatWinManger {


    /**
     * Lazily created singleton. Queue, current bean and container live for the whole process.
     */
    private static FloatWinManger INSTANCE = null;

    public Activity mContext;

    private TipContainer mTipContainer;

    private static final String KEY_FLOAT_SHOW_CONFIG = "key_float_show_config";

    /**
     * Beans waiting to be shown. The head is shown next when the visible card closes.
     */
    private List<YtoPushTodoBean> floatList = new ArrayList<>();

    private  YtoPushTodoBean currentShowBean;


    private List<String> cleanedDialogList = new ArrayList<>();


    @SuppressLint("CheckResult")
    private FloatWinManger() {


    }

    public synchronized static FloatWinManger getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        INSTANCE = new FloatWinManger();
        return INSTANCE;
    }


    /**
     * Posts a feedback state for a meeting: 1 for CONFORM, 2 for LATER, 3 for REFUSH. The result
     * is only logged, so a failure is not retried.
     */
    private void updateStatius(String meetingId   ,int mCradStatues) {
        String accessToken = LoginManager.getInstance().getLoginInfo().getAccessToken();
        Map<String, Object> map = new LinkedHashMap<String, Object>(4);
        map.put("meetingId", meetingId);
        map.put("editType", "1");
        map.put("feedbackState", mCradStatues+"");
        NetworkUtil.postAsyn(MDBHUrl.getWidgetUrl() + MDBHUrl.mCradStatiu, accessToken, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("gsntest","response---失败>"+e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("gsntest","response--->"+response.toString());

            }
        });

    }


    /**
     * Drops a meeting from the UI or the queue. If it matches the card on screen, that card is
     * removed; otherwise the queued entry with the same meeting id is removed.
     */
    public synchronized void changeStaiu(YtoPushTodoBean todoBean) {
        if (todoBean==null){
            return;
        }

        YtoPushTodoBean.BannerContent bannerContent = todoBean.getBannerContent();
        if (bannerContent == null) {
            return;
        }

        // Empty when nothing has been shown, so the equals check below cannot match a card.
        String showMeet="";
        if (currentShowBean!=null) {
            showMeet =    currentShowBean.getBannerContent().getMeetingId();
        }


        String  meetingId= bannerContent.getMeetingId();
        FloatWinManger manger = FloatWinManger.getInstance();
        if (manger.mTipContainer!=null  && showMeet.equals(meetingId)) {
            manger.mTipContainer.removeView(todoBean);
        }else {
            if (manger.floatList != null) {
                YtoPushTodoBean newBean = null;
                for (YtoPushTodoBean todoBeann : manger.floatList) {
                   String  mmeet=   todoBeann.getBannerContent().getMeetingId();
                    // If several queued beans share the id, only the last match is removed.
                    if (!StringUtils.isEmpty(meetingId) && meetingId.equals(mmeet)){
                        newBean=todoBeann;
                    }

                }
                if (newBean!=null) {
                    manger.floatList.remove(newBean);
                }
            }

        }

    }


    public void clearCardList() {
        if (floatList != null && !floatList.isEmpty()) {
            floatList.clear();
        }
    }

    public synchronized void showDialog(YtoPushTodoBean todoBean, final boolean isNeedSaveBatch) {
        final FloatWinManger manager = FloatWinManger.getInstance();
        manager.mContext = AppManager.getAppManager().currentActivity();

        if (manager.floatList == null) {
            manager.floatList = new ArrayList<>();
        }

        // No foreground activity means there is nowhere to draw, so the bean is at most queued.
        if (manager.mContext == null) {
            if ( todoBean==null || todoBean.getBannerContent()==null) {
                return;
            }
            if (isNeedSaveBatch) {
                manager.floatList.add(todoBean);
            }
            return;
        }

        // Cards are never drawn over launch or login screens. They wait in the queue.
        if (manager.mContext instanceof LaunchActivity || manager.mContext instanceof LoginActivity) {
            if (todoBean!=null && isNeedSaveBatch ){
                if ( todoBean.getBannerContent()==null) {
                    return;
                }
                manager.floatList.add(todoBean);
            }
            return;
        }


        FrameLayout frameLayout = mContext.findViewById(android.R.id.content);

        // Rebuilt when the foreground activity changed, so views are never added to a stale
        // activity's content frame.
        if (manager.mTipContainer == null || (manager.mTipContainer != null && manager.mTipContainer.getContainerView() != frameLayout)) {
            manager.mTipContainer = TipContainer.create(manager.mContext);
        }


        if (todoBean == null) {
            if (manager.floatList.size() == 0) {
                return;
            }
            // The head is read but not removed here. It is removed later by the close listener
            // when that card is dismissed.
            todoBean = manager.floatList.get(0);
        }


        if (todoBean.getBannerContent()==null) {
            return;
        }

        FrameLayout containerView = manager.mTipContainer.getContainerView();
        // Only the topmost child is checked. If it is already a tip view, one card is showing, so
        // the new bean is queued rather than stacked.
        View tipsView = containerView.getChildAt(containerView.getChildCount() - 1);
        if (tipsView instanceof BaseTipsView) {
            if (isNeedSaveBatch) {
                manager.floatList.add(todoBean);
            }
        } else {
            currentShowBean= todoBean;
            ShowTipsView infoTipsView = new ShowTipsView(manager.mContext);

            infoTipsView.setOnClickcareListener(new ShowTipsView.TipsClickListener() {
                @Override
                public void doclose(Context context, YtoPushTodoBean todoBean) {
                    if (manager.mTipContainer != null) {
                        manager.mTipContainer.removeView(todoBean);
                    }
                }

                @Override
                public void doclick(Context context, YtoPushTodoBean todoBean) {
                    try {

                        if (manager.mTipContainer != null) {
                            manager.mTipContainer.removeView(todoBean);
                        }


                        if (todoBean !=null) {
                            String mUrl=todoBean.getForwardValue();
                            if (!StringUtils.isEmpty(mUrl)) {
                                Intent intent = new Intent(context, WebViewCalendarActivity.class);
                                intent.putExtra("URL",mUrl);
                                context.startActivity(intent);
                            }

                        }
                    } catch (Exception ex) {
                        Log.e("gsntest", "点击异常:" + ex.getMessage());

                    }


                }

                @Override
                public void doBtnClick(Context context, YtoPushTodoBean todoBean, CardClickEnum cliskType) {
                    YtoPushTodoBean.BannerContent bannerContent = todoBean.getBannerContent();
                    if (bannerContent==null) {    return;  }
                    String meetId= bannerContent.getMeetingId();
                    switch (cliskType) {
                        case IKNOW:       //我知道了
                        case IGNORE:      //忽略
                            if (manager.mTipContainer != null) {
                                manager.mTipContainer.removeView(todoBean);
                            }
                            break;
                        case REFUSH:     //拒绝
                            if (manager.mTipContainer != null) {
                                manager.mTipContainer.removeView(todoBean);
                            }
                            // Each of these three actions removes the card first, then posts its
                            // feedback state.
                            updateStatius(meetId,3);
                            break;
                        case LATER:      //稍后
                            if (manager.mTipContainer != null) {
                                manager.mTipContainer.removeView(todoBean);
                            }
                            updateStatius(meetId,2);
                            break;
                        case CONFORM:    //参与
                            if (manager.mTipContainer != null) {
                                manager.mTipContainer.removeView(todoBean);
                            }
                            updateStatius(meetId,1);
                            break;

                        case CLOSE:      //关闭
                            if (context instanceof Activity){
                                FloatWinConformDialog dialog = new FloatWinConformDialog((Activity) context);
                                dialog.setCallbackSubmit(new OnClickCallback() {
                                    @Override
                                    public void onBtnClick(DialogClickEnum enum_) {
                                        switch (enum_){
                                            case CLOSECURRENT:
                                                if (manager.mTipContainer != null) {
                                                    manager.mTipContainer.removeView(todoBean);
                                                }
                                                break;
                                                // Empties the queue before removing the card, so the
                                                // close listener finds nothing further to show.
                                                case CLOSEALL:
                                                    if (manager.floatList !=null){
                                                        manager.floatList.clear();
                                                    }

                                                    if (manager.mTipContainer != null) {
                                                        manager.mTipContainer.removeView(todoBean);
                                                    }
                                                    break;
                                        }
                                    }
                                });
                                DialogManager.showDialog((Activity)context,dialog);

                            }

                            break;
                        default:
                            break;
                    }
                }
            });


            // On close, the closed bean leaves the queue and the next head is shown with
            // isNeedSaveBatch false, so it is not queued twice.
            manager.mTipContainer.setOnCloseListener(new TipContainer.ClosedListener() {
                @Override
                public void closed(YtoPushTodoBean todoBean) {
                    if (manager.floatList != null && manager.floatList.contains(todoBean)) {
                        manager.floatList.remove(todoBean);
                    }
                    if (manager.floatList != null && manager.floatList.size() > 0) {
                        YtoPushTodoBean showBean = manager.floatList.get(0);
                        manager.floatList.remove(showBean);
                        showDialog(showBean, false);
                    }
                }
            });

            infoTipsView.initdate( todoBean);
            manager.mTipContainer.settipsView(infoTipsView).setContext(manager.mContext);
            manager.mTipContainer.showTipsView();

        }

    }


}
