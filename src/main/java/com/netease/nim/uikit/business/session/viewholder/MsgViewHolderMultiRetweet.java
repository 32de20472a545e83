/*
 * Renders a forwarded batch of chat messages as a card with a fixed title and up to four preview
 * lines. Each line reads "sender: message", is cut to TIP_LEN_MAX characters without splitting an
 * emoji tag, and is then drawn with emoji images. bindContentView reads the four sender/message
 * pairs from the attachment's JSON, copied into a MultiRetweetAttachment. It relies on
 * inflateContentView having already set the TextView fields. Tapping the card opens
 * WatchMultiRetweetActivity with the message, and how it is launched depends on which activity
 * hosts the holder.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.WatchMultiRetweetActivity;
import com.netease.nim.uikit.business.session.emoji.EmojiManager;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.MultiRetweetAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgViewHolderMultiRetweet extends MsgViewHolderBase {

    private TextView mTitleTV;
    private TextView mFirstMsgTV;
    private TextView mSecondMsgTV;
    private TextView mThirdMsgTV;
    private TextView mFourthMsgTV;

    /**
     * Character budget for each preview line before cutStrWithEmoji appends "..."; the ellipsis
     * comes on top, so a cut line has at most 33 characters.
     */
    private static int TIP_LEN_MAX = 30;

    public MsgViewHolderMultiRetweet(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    // Truncates to the given length without cutting an emoji tag in half
    private String cutStrWithEmoji(String sContent, int iMaxLen) {
        int iLen = sContent.length();
        // A negative limit is clamped to 0, so any non-empty input becomes just "...".
        int iPos = Math.max(0, iMaxLen);
        if (iLen <= iPos) {
            return sContent;
        } else {
            Pattern pattern = EmojiManager.getPattern();
            Matcher matcher = pattern.matcher(sContent);
            // Tags are scanned in order; those ending at or before the cut are skipped, and the
            // first one ending past it decides. If it starts before the cut, the cut moves back to
            // its start. For example, limit 30 with a tag spanning 28 to 33 keeps 28 characters
            // plus "...", while a tag starting at 31 leaves the cut at 30.
            while (matcher.find()) {
                int iStart = matcher.start();
                int iEnd = matcher.end();
                if (iEnd <= iPos) {
                    continue;
                }
                if (iStart < iPos) {
                    iPos = iStart;
                }
                break;
            }
        }

        return sContent.substring(0, iPos) + "...";
    }

    @Override
    public void inflateContentView() {
        mTitleTV = findViewById(R.id.nim_message_item_tv_title);
        mFirstMsgTV = findViewById(R.id.nim_message_item_tv_msg1);
        mSecondMsgTV = findViewById(R.id.nim_message_item_tv_msg2);
        mThirdMsgTV = findViewById(R.id.nim_message_item_tv_msg3);
        mFourthMsgTV = findViewById(R.id.nim_message_item_tv_msg4);
    }

    @Override
    public void bindContentView() {
        String sender1 = "";
        String message1 = "";
        String sender2 = "";
        String message2 = "";
        String sender3 = "";
        String message3 = "";
        String sender4 = "";
        String message4 = "";

        MsgAttachment messageAttachment = message.getAttachment();
        if (messageAttachment != null) {
            // The attachment is serialized to JSON and parsed again; when its fields sit under a
            // "data" key that inner object is read, otherwise the top level is.
            JSONObject jsonObject = JSON.parseObject(message.getAttachment().toJson(false));
            // 业务方自定义的扩展消息内容
            JSONObject data = jsonObject;
            if (data.containsKey("data")) {
                data = jsonObject.getJSONObject("data");
            }
            // Copying into a fresh MultiRetweetAttachment gives typed getters for the four pairs;
            // with no attachment all eight values stay empty strings.
            MultiRetweetAttachment multiRetweetAttachment = new MultiRetweetAttachment();
            multiRetweetAttachment.fromJson(data);

            multiRetweetAttachment.getSessionName();
            sender1 = multiRetweetAttachment.getSender1();
            message1 = multiRetweetAttachment.getMessage1();
            sender2 = multiRetweetAttachment.getSender2();
            message2 = multiRetweetAttachment.getMessage2();
            sender3 = multiRetweetAttachment.getSender3();
            message3 = multiRetweetAttachment.getMessage3();
            sender4 = multiRetweetAttachment.getSender4();
            message4 = multiRetweetAttachment.getMessage4();
        }

        mTitleTV.setText("聊天记录");

        // first
        if (StringUtil.isStringValid(message1) && message1.startsWith("7lRIUbwSvJyLuJ/rAU6uOCNxcZX6+IkYPXSulw74Lc8=://")) {
            // A message starting with the fixed prefix is replaced by a fixed label plus the text
            // MoonUtil.parse gives for it; lines two to four repeat the same rewrite.
            message1 = "圆通日历任务提醒：" + MoonUtil.parse(message1).toString();
        }
        // Unlike lines two to four, the first line is never hidden; with an empty sender1 it reads
        // ": " followed by the message.
        String firstMsgShow = String.format(Locale.CHINA, "%s: %s", sender1, message1);
        MoonUtil.identifyFaceExpression(context, mFirstMsgTV, cutStrWithEmoji(firstMsgShow, TIP_LEN_MAX), ImageSpan.ALIGN_BOTTOM);

        // second
        if (StringUtil.isStringValid(message2) && message2.startsWith("7lRIUbwSvJyLuJ/rAU6uOCNxcZX6+IkYPXSulw74Lc8=://")) {
            message2 = "圆通日历任务提醒：" + MoonUtil.parse(message2).toString();
        }
        // A line is kept only when its sender is non-empty, so a sender with an empty message
        // still shows as "sender: ".
        String secondMsgShow = TextUtils.isEmpty(sender2) ? "" : String.format(Locale.CHINA, "%s: %s", sender2, message2);
        if (TextUtils.isEmpty(secondMsgShow)) {
            // Lines two to four are set to GONE here when empty and back to VISIBLE otherwise, so
            // a reused holder shows every line that the current message has.
            mSecondMsgTV.setVisibility(View.GONE);
            mSecondMsgTV.setText("");
        } else {
            mSecondMsgTV.setVisibility(View.VISIBLE);
            MoonUtil.identifyFaceExpression(context, mSecondMsgTV, cutStrWithEmoji(secondMsgShow, TIP_LEN_MAX), ImageSpan.ALIGN_BOTTOM);
        }

        // third
        if (StringUtil.isStringValid(message3) && message3.startsWith("7lRIUbwSvJyLuJ/rAU6uOCNxcZX6+IkYPXSulw74Lc8=://")) {
            message3 = "圆通日历任务提醒：" + MoonUtil.parse(message3).toString();
        }

        String thirdMsgShow = TextUtils.isEmpty(sender3) ? "" : String.format(Locale.CHINA, "%s: %s", sender3, message3);
        if (TextUtils.isEmpty(thirdMsgShow)) {
            mThirdMsgTV.setVisibility(View.GONE);
        } else {
            mThirdMsgTV.setVisibility(View.VISIBLE);
            MoonUtil.identifyFaceExpression(context, mThirdMsgTV, cutStrWithEmoji(thirdMsgShow, TIP_LEN_MAX), ImageSpan.ALIGN_BOTTOM);
        }

        // fourth
        if (StringUtil.isStringValid(message4) && message4.startsWith("7lRIUbwSvJyLuJ/rAU6uOCNxcZX6+IkYPXSulw74Lc8=://")) {
            message4 = "圆通日历任务提醒：" + MoonUtil.parse(message4).toString();
        }
        String fourthMsgShow = TextUtils.isEmpty(sender4) ? "" : String.format(Locale.CHINA, "%s: %s", sender4, message4);
        if (TextUtils.isEmpty(fourthMsgShow)) {
            mFourthMsgTV.setVisibility(View.GONE);
        } else {
            mFourthMsgTV.setVisibility(View.VISIBLE);
            MoonUtil.identifyFaceExpression(context, mFourthMsgTV, cutStrWithEmoji(fourthMsgShow, TIP_LEN_MAX), ImageSpan.ALIGN_BOTTOM);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_multi_retweet;
    }

    @Override
    public void onItemClick() {
        // Tapped inside WatchMultiRetweetActivity itself, a new instance is started plainly with
        // forward false. From any other host it is started for result with request code 3 and
        // forward true, and SINGLE_TOP|CLEAR_TOP reuse an existing instance in the task and clear
        // the activities above it.
        if (((AppCompatActivity) context).getClass().getSimpleName().equals("WatchMultiRetweetActivity")) {
            Intent intent = new Intent(context, WatchMultiRetweetActivity.class);
            intent.putExtra("message", message);
            intent.putExtra("forward", false);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WatchMultiRetweetActivity.class);
            intent.putExtra("message", message);
            intent.putExtra("forward", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((AppCompatActivity) context).startActivityForResult(intent, 3);
        }
    }
}
