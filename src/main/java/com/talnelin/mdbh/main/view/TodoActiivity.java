/*
 * Shows the to-do page: a titled screen whose back button acts like system back, hosting a web
 * bridge fragment that loads the URL from GlobalCache.
 */
package com.talnelin.mdbh.main.view;

import android.os.Bundle;
import android.view.View;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.databinding.ActivityTodoActiivityBinding;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.nim.view.fragment.NimToolWebViewBridgeFragment;

/**
 * 待办列表：点击待办推送通知（应用在后台时由NotificationClickReceiver直接打开，否则经主页的type=todo）、
 * 桌面小组件的待办，显示待办页面（配置地址GlobalCache.getYtoBackLogUrl()）
 */
public class TodoActiivity extends BaseAppCompatActivity {

    private ActivityTodoActiivityBinding binding;

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        binding = ActivityTodoActiivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.appBar.llLeft.setOnClickListener(v -> onBackPressed());
        binding.appBar.tvTitle.setText(R.string.todo_title);
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, so no second one is created. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, NimToolWebViewBridgeFragment.newInstance(GlobalCache.getYtoBackLogUrl()))
                    .commitNow();
        }
    }
}
