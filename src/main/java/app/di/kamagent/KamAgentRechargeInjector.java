package app.di.kamagent;

import com.oblalia.fastpayaf.Activities.KamAgents.KamAgentRecharge;

/**
 * KamAgentRechargeBaseActivity casts the result of generatedComponent() to this type.
 */
public interface KamAgentRechargeInjector {
    void inject(KamAgentRecharge activity);
}
