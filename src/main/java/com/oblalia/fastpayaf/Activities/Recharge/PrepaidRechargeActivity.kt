/*
 * Hosts the prepaid recharge screens, passes the "operator" extra into the shared view model and,
 * when a "number" extra is present, keeps it as a preset that the number fragment reads when it
 * builds its view.
 */
package com.oblalia.fastpayaf.Activities.Recharge

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.di.prepaid.PrepaidInjectActivity
import com.oblalia.fastpayaf.R

class PrepaidRechargeActivity : PrepaidInjectActivity() {
    var hasPresetNumber = false
    var subscriberNumber = 0
    /**
     * Uses this activity's viewModelStore, which is the same store the fragments reach through
     * requireActivity().
     */
    private val viewModelLazy = ViewModelLazy(PrepaidViewModel::class,{viewModelStore},{defaultViewModelProviderFactory})
    val viewModel: PrepaidViewModel get() = viewModelLazy.value

    val isNumberPreset:Boolean get() = hasPresetNumber
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_prepaid)
        viewModel.message.value = intent.getStringExtra("operator")


        if (!intent.getStringExtra("number").isNullOrEmpty()){
            hasPresetNumber = true
            val intentNumber= intent.getStringExtra("number")
            // Drops the first two characters before parsing the number
            subscriberNumber= intentNumber?.substring(2)!!.toInt()
        }
    }

}
