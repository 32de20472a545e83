/*
 * Hosts a web page for picking people, through JsBridge handlers, either to build a group chat or
 * to share to chosen contacts. onCreate first runs parseIntentData, which fills the
 * already-selected accounts and commonData; commonData then decides share mode, which page URL
 * loads and what every handler does. In share mode the page's picks become MessageEntity records
 * handed to ContactsTextUtil. Otherwise createGroupChat builds a NameCodeContact list and acts on
 * the static requestCode that startActivityForResult stored. getAppInfo and refreshH5JwtToken
 * answer the page with device details and a JWT.
 */
package com.talnelin.nim.im.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.githang.statusbar.StatusBarCompat;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.bean.PhoneInfoBean;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.LoginData;
import com.talnelin.nim.entity.bean.ShareBean;
import com.talnelin.nim.entity.event.ContactWebEvent;
import com.talnelin.nim.im.main.model.H5TeamMember;
import com.talnelin.nim.im.session.viewmode.ContactCommonData;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.util.AppUtil;
import com.talnelin.nim.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class H5CreateGroupActivity extends BaseNimActivity {
	private static final String TAG = "H5CreateGroupActivity";

	public static final String EXTRA_DATA = "EXTRA_DATA";

	public static final String RESULT_DATA = "RESULT_DATA";

	BridgeWebView webView;

	// 包括已经选择的
	private ArrayList<NameCodeContact> selectedTeamMembers = new ArrayList<>();

	/**
	 * Accounts from the launch option; in non-share mode they are sent back to the page as its
	 * preselected members, and onDestroy clears them.
	 */
	private ArrayList<String> alreadySelectedAccounts;

	List<MessageEntity> mDialogDataList;

	List<ShareBean> mShareBeanList = new ArrayList<>();

	Boolean isShare = false;


	/**
	 * Static, so it is shared by every instance and keeps the last value passed to
	 * startActivityForResult; createGroupChat acts only on 1, 2, 102 and 104.
	 */
	public static int requestCode;

	/**
	 * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
	 */
	public static void startActivityForResult(Context context, SearchShowActivity.Option options, int pRequestCode) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_DATA, options);
		requestCode = pRequestCode;
		intent.setClass(context, H5CreateGroupActivity.class);
		((Activity)context).startActivityForResult(intent, pRequestCode);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = findViewById(R.id.webView);

		StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
		// Must run before the URL is chosen and the handlers run, because it sets commonData,
		// which they test for share mode.
		parseIntentData();
		webView.setWebViewClient(new GroupWebViewClient(webView));
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheMaxSize(1024*1024*5);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		//安全设置
		webSettings.setAllowFileAccess(true);
		//渲染顺序
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		String url;
			// Share mode adds forbidExistMember=0 to the query; for example a base of H gives H +
			// "searchGroup?forbidExistMember=0".
			if (commonData != null && commonData.getShare() ){
				url = NimNetWorkUtil.getNIM_H5_IP() + "searchGroup" + "?forbidExistMember=0";
			} else{
				url = NimNetWorkUtil.getNIM_H5_IP() + "searchGroup";
			}
		webView.loadUrl(url);

		getH5Token(null);
		// finish is posted to the UI thread because bridge handlers are not assumed to run on it.
		webView.registerHandler("backClick", (data, function) -> runOnUiThread(() -> finish()));

		// Replies with the cached token as it is; getNewAppInfo below refreshes it first when it
		// has expired.
		webView.registerHandler("getAppInfo", (data, function) -> {
			try {
				getH5Token(function);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		//给h5传个人信息
		webView.registerHandler("getUserInfo", (data, function) -> {
			try {
				// The page gets a reply only when the cached login data parses to a non-null
				// object; on failure no callback is made.
				LoginData loginData = JsonUtil.fromJson(YtoNimCache.getLoginData(), LoginData.class);
				if (loginData != null) {
					function.onCallBack(JsonUtil.toJson(loginData));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		webView.registerHandler("getNewAppInfo", (data, function) -> {
			try {
				refreshH5JwtToken(function);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		// 获取网页上人员
		webView.registerHandler("cancleSearchUser", (data, function) -> {
			// In share mode, entries whose isCanSelect is true are skipped, and the rest are added
			// to the shared selection as already-selected P2P contacts; the event is posted only
			// when the parsed list is non-empty. The activity finishes in every branch.
			if (commonData != null && commonData.getShare()){
				if (data != null){
					List<ShareBean> shareBeanList = JsonUtil.fromJson(data, new TypeToken<List<ShareBean>>() {
					});
					if (shareBeanList != null && shareBeanList.size() > 0){
						for (ShareBean shareBean : shareBeanList){
							if (shareBean.isCanSelect()){
								continue;
							}
							MessageEntity mem = new MessageEntity();
							mem.setUserId(shareBean.getUserCode());
							mem.setUserName(shareBean.getUserName());
							mem.setDepartName(shareBean.getStationName());
							mem.setDepartCode(shareBean.getStationCode());
							mem.setSessionType(SessionTypeEnum.P2P);
							mem.setShowBox(true);
							mem.setSelected(true);
							ContactsTextUtil.getInstance().getSelectedContacts().add(mem);
						}
						EventBus.getDefault().post(new ContactWebEvent(true));
					}
				}
			}else {
				selectedTeamMembers.clear();
			}
			finish();
		});

		// 获取网页上已选中人员
		webView.registerHandler("getGroupChatRoomMember", (data, function) -> {
			String shareBeanList;
			// The reply is always a JSON array: the share list in share mode, otherwise the
			// already-selected accounts, or an empty array when either is null or empty.
			if (commonData != null && commonData.getShare()){
				List<ShareBean> commonDataList = commonData.getShareBeanList();
				if (commonDataList != null && commonDataList.size() > 0){
					shareBeanList = JsonUtil.toJson(commonDataList);
				}else {
					shareBeanList = JsonUtil.toJson(new ArrayList<ShareBean>());
				}
			}else {
				shareBeanList = JsonUtil.toJson(alreadySelectedAccounts == null ? new ArrayList<String>() : alreadySelectedAccounts);
			}
			LogUtil.i(TAG, "getGroupChatRoomMember>>>data from native>>>" + shareBeanList);
			function.onCallBack(shareBeanList);
		});

		//创建群聊
		webView.registerHandler("createGroupChatRoom", (data, function) -> {
			LogUtil.i(TAG, "handler = createGroupChatRoom, data from html = " + data);
			// Empty data does nothing in share mode; otherwise each entry becomes P2P when it has
			// a userCode, or Team keyed by its station code when it does not. For example
			// [{userCode:"A"},{stationCode:"S1"}] yields a P2P A and a Team S1.
			if (commonData != null && commonData.getShare()){
				if (!TextUtils.isEmpty(data)){
					List<MessageEntity> dialogDataList = new ArrayList<>();
					List<ShareBean> dataList = JSON.parseArray(data,ShareBean.class);
					for (int i=0; i<dataList.size(); i++){
						MessageEntity messageEntity = new MessageEntity();
						ShareBean bean = dataList.get(i);
						if (!TextUtils.isEmpty(bean.getUserCode())){
							messageEntity.setUserId(bean.getUserCode());
							messageEntity.setUserName(bean.getUserName());
							messageEntity.setSessionType(SessionTypeEnum.P2P);
						}else{
							messageEntity.setUserId(bean.getStationCode());
							messageEntity.setDepartName(bean.getStationName());
							messageEntity.setSessionType(SessionTypeEnum.Team);
						}
						dialogDataList.add(messageEntity);
					}
					ContactsTextUtil.getInstance().confirmSend(this,dialogDataList);
				}
			}else{
				createGroupChat(data);
			}
		});

	}

	/**
	 * Adds nothing of its own; it hands the BridgeWebView to the library client so the page's
	 * bridge calls reach the registered handlers.
	 */
	class GroupWebViewClient extends BridgeWebViewClient {

		public GroupWebViewClient(BridgeWebView webView) {
			super(webView);
		}
	}
	/**
	 * 创建群组
	 * @param data
	 */
	private void createGroupChat(String data){
		try{
			//解析用户传过来数据
			List<H5TeamMember> h5TeamMembers = JSON.parseArray(data, H5TeamMember.class);
			if (h5TeamMembers != null && h5TeamMembers.size() > 0){

				ArrayList<NameCodeContact> beSelectMembers = new ArrayList<>();
				for (H5TeamMember h5TeamMember : h5TeamMembers){
					if (h5TeamMember == null || !h5TeamMember.isSelected()){
						continue;
					}
					String userCode = h5TeamMember.getUserCode();
					String userName = h5TeamMember.getUserName();
					if (!TextUtils.isEmpty(userCode) && userCode.equals(NimUIKit.getAccount())){
						ToastUtil.showToastLonger(this, "不能添加本人");
						return;
					}
					NameCodeContact member = new NameCodeContact();
					member.setCode(userCode);
					member.setName(userName);
					member.setSelect(h5TeamMember.isSelected());
					member.setRole(h5TeamMember.getRole());
					member.setStationName(h5TeamMember.getStationName());
					beSelectMembers.add(member);
				}

				//定义群组创建人员集合
				ArrayList<NameCodeContact> createMember = new ArrayList<>();
				// The current user goes first, and only when both name and account are non-empty;
				// with picks A and B the list is [self, A, B], else just [A, B].
				String accId = YtoNimCache.getAccount();
				String selfName = UserInfoHelper.getUserName(accId);
				//上传自己账号到集合
				NameCodeContact itemLastS = new NameCodeContact();
				if (!TextUtils.isEmpty(selfName) && !TextUtils.isEmpty(accId)){
					itemLastS.setName(selfName);
					itemLastS.setCode(accId);
					itemLastS.setSelect(false);
					createMember.add(itemLastS);
				}

				createMember.addAll(beSelectMembers);

				// 102 and 104 return the codes of createMember, self included, as RESULT_DATA with
				// RESULT_OK; 1 and 2 pass the contacts on to NormalCreateTeamInfoActivity. Any
				// other code parses the data and then does nothing.
				if (requestCode == 102){
					Intent intent = new Intent();

					ArrayList<String> accountIds = new ArrayList<>();
					for (NameCodeContact accItem : createMember) {
						accountIds.add(accItem.getCode());
					}
					intent.putStringArrayListExtra(RESULT_DATA, accountIds);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				else if (requestCode == 1){
					Intent maintenanceIntent = new Intent(this, NormalCreateTeamInfoActivity.class);
					maintenanceIntent.putExtra("EXTRA_DATA_NAME", createMember);
					// This activity finishes right after launching the team info screen, so
					// onActivityResult here only runs if it is still alive.
					startActivityForResult(maintenanceIntent,6001);
					finish();
				} else if (requestCode == 2){
					Intent maintenanceIntent = new Intent(this, NormalCreateTeamInfoActivity.class);
					maintenanceIntent.putExtra("EXTRA_DATA_NAME", createMember);
					startActivityForResult(maintenanceIntent,6001);
					finish();
				}
				else if (requestCode == 104){
					Intent intent = new Intent();
					ArrayList<String> accountIds = new ArrayList<>();
					for (NameCodeContact accItem : createMember) {
						accountIds.add(accItem.getCode());
					}
					intent.putStringArrayListExtra(RESULT_DATA, accountIds);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Version and model are set only when non-empty, and build is the version code as a string;
	 * any exception gives an empty string instead of JSON.
	 */
	private String getAppInfo(){
		try {
			//解析当前获取到的用户信息
			PhoneInfoBean info = new PhoneInfoBean();
			info.setChannel(YtoNimCache.getChannel());
			info.setPlatform("Android");
			String phoneVersion = AppUtil.getSystemVersion();
			if (! TextUtils.isEmpty(phoneVersion)){
				info.setVersion(phoneVersion);
			}
			info.setBuild(AppUtil.getVersionCode() + "");
			String phodelName = AppUtil.getSystemModel();
			if (! TextUtils.isEmpty(phodelName)){
				info.setModel(phodelName);
			}
			info.setDeviceId(AppUtil.getDeviceId(this));
			info.setToken(YtoNimCache.getJwtToken());
			return JsonUtil.toJson(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * @onCallBack 网页回调函数
	 */
	private void getH5Token(CallBackFunction onCallBack) {
		if (onCallBack != null){
			onCallBack.onCallBack(getAppInfo());
		}
	}

	/**
	 * 实时刷新jwtToken
	 */
	private void refreshH5JwtToken(CallBackFunction function) {
		// A refresh is requested when the token is empty or DateUtil.isDateBiggerMore says the
		// stored expiry is not past the current date; otherwise the page is answered at once with
		// the cached token.
		String jwtToken =YtoNimCache.getJwtToken();
		String expireTime = YtoNimCache.getExpireTime();
		String compareExpire = DateUtil.getDate();
		if (TextUtils.isEmpty(jwtToken) || !DateUtil.isDateBiggerMore(expireTime, compareExpire)){
			JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
				@Override
				public void refreshjwtTokenCallBack(H5JwtTokenResponse response) {
					// A null response leaves the cache unchanged and sends no reply to the page;
					// on success the reply is posted to the UI thread because the callback thread
					// is not assumed.
					if (response != null){
						YtoNimCache.setJwtToken(response.getJwtToken());
						YtoNimCache.setExpireTime(response.getExpireTime());
						response.getJwtToken();
						CommonUtil.getInstance().setmH5JwtTokenResponse(response);
						if (function != null){
							runOnUiThread(() -> function.onCallBack(getAppInfo()));
						}
					}
				}
			});
		}else {
			if (function != null){
				function.onCallBack(getAppInfo());
			}
		}
	}

	/**
	 * A missing or wrong extra throws inside the try, is printed, and leaves the lists as they
	 * were; commonData is still read afterwards. Each account becomes a NameCodeContact with only
	 * its code set.
	 */
	private void parseIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			try {
				SearchShowActivity.Option options = (SearchShowActivity.Option) intent.getSerializableExtra(EXTRA_DATA);
				alreadySelectedAccounts = options.alreadySelectedAccounts;
				if (alreadySelectedAccounts != null) {
					for (String account : alreadySelectedAccounts) {
						NameCodeContact teamMember = new NameCodeContact();
						teamMember.setCode(account);
						selectedTeamMembers.add(teamMember);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		commonData = ContactsTextUtil.getInstance().getCommonData();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the team info screen's 6001 request with result code 7001 clears the selection and
		// closes this screen.
		if (requestCode == 6001 && resultCode == 7001) {
			if (selectedTeamMembers != null) {
				selectedTeamMembers.clear();
			}
			finish();
		}
	}
	/**
	 * Null until parseIntentData runs; every handler checks it for null before reading the share
	 * flag.
	 */
	ContactCommonData commonData = null;
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so parseIntentData reads the new extras; the new accounts are
		// added to selectedTeamMembers without clearing it.
		setIntent(intent);
		parseIntentData();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_h5_create_group;
	}

	@Override
	public void finish() {
		// Removes every view from the decor view before the normal finish, the web view included.
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The web view is detached from its parent and JavaScript disabled before destroy.
		if (webView != null) {
			ViewParent viewParent = webView.getParent();
			if (viewParent != null) {
				((ViewGroup) viewParent).removeView(webView);
			}
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();
			webView.destroy();
		}
		if (alreadySelectedAccounts != null) {
			alreadySelectedAccounts.clear();
		}
		if (selectedTeamMembers != null) {
			selectedTeamMembers.clear();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page's own history and leaves the activity only when there
		// is none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
