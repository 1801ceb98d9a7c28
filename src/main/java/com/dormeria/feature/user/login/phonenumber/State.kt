package com.dormeria.feature.user.login.phonenumber

/**
 * Sealed, so these three classes are the only states and a `when` over State needs no else branch.
 * Only Initial lacks the URLs; in the other two, each URL may be null.
 */
sealed class State {

    /**
     * The initial state.
     *
     * @property number The phone number.
     */
    data class Initial(val number: String) : State()

    /**
     * The idle state.
     *
     * @property number The entered phone number.
     * @property privacyPolicyUrl The url to the privacy policy.
     * @property termsOfServiceUrl The url to the terms of service.
     * @property imprintUrl The url to the imprint.
     */
    data class Idle(
        val number: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
    ) : State()

    /**
     * The state while the number is being sent.
     *
     * @property number The entered phone number.
     * @property privacyPolicyUrl The url to the privacy policy.
     * @property termsOfServiceUrl The url to the terms of service.
     * @property imprintUrl The url to the imprint.
     */
    data class SendingNumber(
        val number: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
    ) : State()
}
