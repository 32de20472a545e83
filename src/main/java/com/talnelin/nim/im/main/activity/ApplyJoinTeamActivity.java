/*
 * Shows a team's details and lets the user apply to join it. onCreate reads the team id from the
 * launching intent; findViews then binds the views and asks the team service to look the team up,
 * and its callback fills the header and decides whether the apply button is usable. On the "KHGJ"
 * channel, a team whose server extension sets "khgj-zdcj" needs a second check: its kCode is sent
 * through YtoNimApiSDK, and the reply enables or disables the button. Tapping the button calls
 * applyJoinTeam and turns the result into a toast, closing the screen when the request went
 * through.
 */
package com.talnelin.nim.im.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.common.util.StringUtil;
import com.talnelin.nim.AppNim;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimApiSDK;
import com.talnelin.nim.im.main.bean.TeamApplyKHGJ;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApplyJoinTeamActivity extends UI implements View.OnClickListener {

	private static final String TAG = "ApplyJoinTeamActivity";
	/**
	 * Intent extra key written by start and read by parseIntentData.
	 */
	private static final String EXTRA_ID = "EXTRA_ID";

	/**
	 * Set by parseIntentData before findViews runs; both the team search and the join request use
	 * it.
	 */
	private String teamId;

	private View headerLayout;
	private HeadImageView teamHeadImage;
	private TextView teamNameText;
	private TextView teamIdText;
	private TextView teamCreateTimeText;
	private Button apply_team;
	private TextView tv_errorMsg;

	private void findViews() {
		headerLayout = findViewById(R.id.team_info_header);
		// Header taps go to an empty listener, so clicking the header has no effect.
		headerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		teamHeadImage = findViewById(R.id.team_head_image);
		teamNameText = findViewById(R.id.team_name);
		teamIdText = findViewById(R.id.team_id);
		teamCreateTimeText = findViewById(R.id.team_create_time);
		apply_team = (Button) findViewById(R.id.apply_team);
		apply_team.setOnClickListener(this);

		tv_errorMsg = findViewById(R.id.tv_errorMsg);
		// 调用接口，查询群信息
		NIMClient.getService(TeamService.class).searchTeam(teamId)
				.setCallback(new RequestCallback<Team>() {
					@Override
					public void onSuccess(final Team t) {
						// A successful call with no team is handled like a failed lookup: a toast,
						// with the button left as it is.
						if (t == null) {
							ToastHelper.showToast(AppNim.getInstance(), "查询群信息失败");
							return;
						}
						Log.i(TAG, "查询群信息成功:" + t.getName());
						// Each view field is looked up again if it is still null before it is
						// written.
						if (teamHeadImage == null) {
							teamHeadImage = findViewById(R.id.team_head_image);
						}
						teamHeadImage.loadTeamIconByTeam(t);
						if (teamNameText == null) {
							teamNameText = findViewById(R.id.team_name);
						}
						teamNameText.setText(t.getName());
						if (teamIdText == null) {
							teamIdText = findViewById(R.id.team_id);
						}
						teamIdText.setText(t.getId());
						if (teamCreateTimeText == null) {
							teamCreateTimeText = findViewById(R.id.team_create_time);
						}
						// The create time is formatted with the pattern yyyy/MM/dd.
						teamCreateTimeText.setText(TimeUtil.getFavoriteCollectTimeByformat(t.getCreateTime(), "yyyy/MM/dd"));
						// Outside the KHGJ channel, and for KHGJ teams without the flag, joining
						// needs no extra check; only flagged teams on that channel wait for the
						// kCode reply in getTeamApplyResult.
						if (!YtoNimCache.getChannel().equals("KHGJ")) {
							// 非KHGJ渠道直接允许申请
							apply_team.setEnabled(true);
							tv_errorMsg.setVisibility(View.GONE);
						} else {
							if (isKHGJTeam(t)) {
								String kCode = getKCode(t);
								// 校验当前用户的K码权限
								getTeamApplyResult(kCode);
							} else {
								apply_team.setEnabled(true);
								tv_errorMsg.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onFailed(int code) {
						Log.i(TAG, "查询群信息失败：" + code);
						ToastHelper.showToast(AppNim.getInstance(), "查询群信息失败：" + code);
					}

					@Override
					public void onException(Throwable exception) {
						Log.i(TAG, "查询群信息失败：" + exception.getMessage());
						ToastHelper.showToast(AppNim.getInstance(), "查询群信息失败：" + exception.getMessage());
					}
				});
		// Only the XZ and YI channels replace the button background; other channels keep the
		// layout's drawable.
		if (YtoNimCache.getChannel().equals("XZ")) {
			apply_team.setBackground(getResources().getDrawable(R.drawable.btn_xingzhe_nim));
		} else if (YtoNimCache.getChannel().equals("YI")) {
			apply_team.setBackground(getResources().getDrawable(R.drawable.btn_yz_nim));
		}
	}

	/**
	 * Returns true only when the team's server extension is JSON holding key khgj-zdcj with a true
	 * value. For example, {"khgj-zdcj":true} gives true, while {} gives false. A null team,
	 * unparseable JSON or a value that cannot be read as a boolean also gives false, because the
	 * exception is caught.
	 */
	private boolean isKHGJTeam(Team t) {
		boolean result = false;
		if (t == null) {
			return result;
		}
		try {
			// When StringUtil.isStringValid rejects the extension, an empty object is parsed
			// instead, so the result is false rather than an exception.
			String str = StringUtil.isStringValid(t.getExtServer()) ? t.getExtServer() : "{}";
			JSONObject json = new JSONObject(str);
			Log.i(TAG, "team.getExtServer():::" + json.toString());
			if (json.has("khgj-zdcj") && json.getBoolean("khgj-zdcj")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads kCode from the same extension JSON. It returns an empty string for a null team, a
	 * missing key or unparseable JSON, and that empty value is still passed on to
	 * getTeamApplyResult.
	 */
	private String getKCode(Team t) {
		String result = "";
		if (t == null) {
			return result;
		}
		try {
			String str = StringUtil.isStringValid(t.getExtServer()) ? t.getExtServer() : "{}";
			JSONObject json = new JSONObject(str);
			if (json.has("kCode")) {
				result = json.getString("kCode");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}



	/**
	 * Sends the kCode as the only entry of bizParam and sets the button from the reply. A failure,
	 * an empty reply, or a reply that maps to null or whose isValid is false disables it with the
	 * label 无申请权限 and a visible reason. Only a valid reply enables it and hides the reason.
	 */
	private void getTeamApplyResult(String strKCode) {
		Map<String, String> bizParam = new HashMap<>();
		bizParam.put("kCode", strKCode);
		YtoNimApiSDK.registerTeamApplyResultCallback(bizParam, new YtoNimApiSDK.BizApiResultCallback() {

			@Override
			public void onFailure(String errorMsg) {
				apply_team.setEnabled(false);
				apply_team.setText("无申请权限");
				tv_errorMsg.setVisibility(View.VISIBLE);
				// A null or empty error message falls back to a generic text.
				tv_errorMsg.setText(errorMsg == null || TextUtils.isEmpty(errorMsg) ? "请求失败" : errorMsg);
			}

			@Override
			public void onSuccess(String data) {
				if (TextUtils.isEmpty(data)) {
					apply_team.setEnabled(false);
					apply_team.setText("无申请权限");
					tv_errorMsg.setVisibility(View.VISIBLE);
					tv_errorMsg.setText("请求异常");
					return;
				}
				Gson gson = new Gson();
				TeamApplyKHGJ unlockQueueAreaRes = gson.fromJson(data, TeamApplyKHGJ.class);

				// A null result and an invalid one are treated alike.
				if (unlockQueueAreaRes == null || !unlockQueueAreaRes.isValid()) {
					apply_team.setEnabled(false);
					apply_team.setText("无申请权限");
					tv_errorMsg.setVisibility(View.VISIBLE);
					tv_errorMsg.setText("*您没有该群的K码权限，无法申请加入群聊！");
				} else {
					apply_team.setEnabled(true);
					tv_errorMsg.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Finishes the screen when the extra is missing or empty.
	 */
	private void parseIntentData() {
		teamId = getIntent().getStringExtra(EXTRA_ID);
		if (TextUtils.isEmpty(teamId)) {
			ToastHelper.showToast(AppNim.getInstance(),"群id为空");
			finish();
		}
	}

	/**
	 * ***************************************** 生命周期 ***********************************
	 */
	public static void start(Context context, String teamId) {
		// The context is cast to Activity to start the screen, so callers must pass an Activity;
		// any other context makes the cast throw ClassCastException.
		Intent intent = new Intent();
		intent.putExtra(EXTRA_ID, teamId);
		intent.setClass(context, ApplyJoinTeamActivity.class);
		((Activity) context).startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nim_applyjoin_team_activity);
		NimToolBarOptions options = new NimToolBarOptions();
		setToolBar(R.id.toolbar,options);
		setTitle("入群申请");

		// parseIntentData must run before findViews, because the team search started there uses
		// teamId. Both run after setContentView so the view lookups find the layout.
		parseIntentData();
		findViews();
		// The toolbar and the status bar take the cached theme color, applied after setToolBar has
		// set up the toolbar.
		findViewById(R.id.toolbar).setBackgroundColor(YtoNimCache.getThemeColor());
		StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.apply_team) {
			// Applies with null as the second argument; the callback decides whether the screen
			// closes.
			NIMClient.getService(TeamService.class).applyJoinTeam(teamId, null)
					.setCallback(new RequestCallback<Team>() {
						@Override
						public void onSuccess(Team t) {
							ToastHelper.showToast(AppNim.getInstance(),R.string.team_join_success222);
							finish();
						}

						@Override
						public void onFailed(int code) {
							// Code 808 is handled like success: a toast, then the screen closes.
							// Codes 809 and 806 show their own messages and keep the screen open,
							// as does any other code, which is shown inside the toast text.
							if (code == 808) {// 申请已发送
								ToastHelper.showToast(AppNim.getInstance(),R.string.team_apply_to_join_send_success);
								finish();
							} else if (code == 809) {
								ToastHelper.showToast(AppNim.getInstance(),R.string.has_exist_in_team);
							} else if (code == 806) {
								ToastHelper.showToast(AppNim.getInstance(),R.string.team_num_limit);
							} else {
								ToastHelper.showToast(AppNim.getInstance(),"加群失败，errorCode ="+code);
							}
						}

						@Override
						public void onException(Throwable exception) {
							ToastHelper.showToast(AppNim.getInstance(),"加群失败，"+exception.getMessage());
						}
					});
		}
	}
}
