/*
 * Template activity for screens: onCreate sets the subclass's layout, then calls initView with the
 * saved state, then initData.
 */
package com.portal.main.base

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set first so both hooks can find views.
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
