/*
 * Copies launch extras into SeriesLevel2Activity when ARouter calls inject. level1Bean is parsed
 * from a string extra by a registered SerializationService. bizSymbol is read directly, falling
 * back to the field's current value.
 */
package com.dorrotor.alnefen.learn.state2

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean

/**
 * Fills the @Autowired fields of [SeriesLevel2Activity] from its launching intent.
 */
class `SeriesLevel2Activity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    // The service is looked up on every inject. If none is registered, level1Bean is left
    // unchanged and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SeriesLevel2Activity
    if (null != serializationService) {
      // The extra is read as a string and parsed into AlneFenLevel1Bean.
      substitute.level1Bean = serializationService!!.parseObject(substitute.getIntent().getStringExtra("level1Bean"), object : TypeWrapper<AlneFenLevel1Bean?>() {
      }.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'level1Bean' in class 'SeriesLevel2Activity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    // With no extras, or no bizSymbol key, the field keeps its declared default
    // "assembling_blocks".
    substitute.bizSymbol = substitute.getIntent().getExtras()
      ?.getString("bizSymbol", substitute.bizSymbol) ?: substitute.bizSymbol
  }
}
