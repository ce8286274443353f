/*
 * Main screen: BaseActivity sets activity_main as content, and this class's view and data hooks do
 * nothing.
 */
package com.portal.main

import android.os.Bundle
import com.portal.main.base.BaseActivity
import com.zj.bus.yunlian.R

class MainActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {}
}
