/*
 * Wraps the Google User Messaging Platform consent flow. A Builder collects the context, optional
 * debug settings, request parameters and a listener, and build passes them to the manager.
 * gatherConsent requests a consent info update, then either reports success at once or hands off
 * to loadAndShowForm, which shows the consent form and reports whether consent was obtained.
 * revokeConsent and showPrivacyOptionsForm open the privacy options form and fall back to
 * gatherConsent when that form fails. Results reach the caller only through the optional listener,
 * and every call to it is skipped when it is null.
 */
package com.app.glow.consent

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager private constructor(builder: Builder) {
    private val context = builder.context
    private val debugSettings = builder.debugSettings
    private val requestParameters = builder.requestParameters
    private val onConsentUpdateListener = builder.onConsentUpdateListener
    /**
     * Fetched once at construction and shared by every method below, both for update requests and
     * for status reads.
     */
    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)


    class Builder(internal val context: Context) {
        internal var debugSettings: ConsentDebugSettings? = null
        internal var requestParameters: ConsentRequestParameters? = null
        internal var onConsentUpdateListener: OnConsentUpdateListener? = null

        fun setDebugSettings(debugSettings: ConsentDebugSettings?) = apply {
            this.debugSettings = debugSettings
        }

        fun setRequestParameters(requestParameters: ConsentRequestParameters) = apply {
            this.requestParameters = requestParameters
        }

        fun setOnConsentUpdateListener(onConsentUpdateListener: OnConsentUpdateListener?) = apply {
            this.onConsentUpdateListener = onConsentUpdateListener
        }

        // Replaces any debug settings set earlier, forcing the EEA debug geography for the given
        // hashed test device; a later setDebugSettings call overrides it in turn.
        fun enableTesting(deviceHashID: String) = apply {
            this.debugSettings = ConsentDebugSettings.Builder(context)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(deviceHashID)
                    .build()
        }

        fun build() = ConsentManager(this)
    }


    fun gatherConsent(activity: Activity) {
        // Explicit request parameters win; otherwise they are built from debugSettings, which may
        // be null, so enableTesting has no effect once setRequestParameters was called.
        val params = requestParameters
                ?: ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    onConsentUpdateListener?.onConsentFormObtained()
                    Log.d("XYZ","${javaClass.simpleName}  consentInformation.consentStatus "+consentInformation.getConsentStatus())

                    // OBTAINED is reported directly and REQUIRED shows the form; any other status,
                    // such as NOT_REQUIRED or UNKNOWN, is also reported as consented.
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                        onConsentUpdateListener?.onConsentSuccess(isConsented = true)
                    } else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                        loadAndShowForm(activity)
                    } else {
                        onConsentUpdateListener?.onConsentSuccess(isConsented = true)
                    }
                },
                {
                    // The update error's message is passed on, and no form is shown on this path.
                    onConsentUpdateListener?.onConsentFailed(it.message)
                }
        )
    }

    /**
     * Opens the privacy options form and, once it is closed, repeats the status handling of
     * gatherConsent except onConsentFormObtained.
     */
    fun revokeConsent(activity: Activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            if (formError != null) {
                // On a form error the full gather flow runs instead, including
                // onConsentFormObtained, and the rest of this callback is skipped.
                gatherConsent(activity)
                return@showPrivacyOptionsForm
            }

            val params = requestParameters
                    ?: ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()

            consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    {
                        Log.d("XYZ","${javaClass.simpleName}  consentInformation.consentStatus "+consentInformation.getConsentStatus())

                        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                            onConsentUpdateListener?.onConsentSuccess(isConsented = true)
                        } else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                            loadAndShowForm(activity)
                        } else {
                            onConsentUpdateListener?.onConsentSuccess(isConsented = true)
                        }
                    },
                    {
                        onConsentUpdateListener?.onConsentFailed(it.message)
                    }
            )
        }
    }

    private fun loadAndShowForm(activity: Activity) {
        // The SDK shows the form only while it is still required; after an error-free callback,
        // the status read afterwards sets the flag, so any status other than OBTAINED gives
        // isConsented = false.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
            if (loadAndShowError == null) {
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                    onConsentUpdateListener?.onConsentSuccess(isConsented = true)
                } else {
                    onConsentUpdateListener?.onConsentSuccess(isConsented = false)
                }
            } else {
                // The SDK error is replaced by this fixed message.
                onConsentUpdateListener?.onConsentFailed("Form Not Loaded")
            }
        }
    }

    fun showPrivacyOptionsForm(activity: Activity) {
        // Unlike revokeConsent, no status update follows a successful close; only an error
        // triggers gatherConsent.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            if (formError != null) {
                gatherConsent(activity)
            }
        }
    }

    /**
     * Asks the SDK on each access rather than caching a value.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()


    /**
     * True only for REQUIRED; NOT_REQUIRED and UNKNOWN both give false.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED


    /**
     * onConsentFormObtained fires only after a successful update in gatherConsent, before the
     * success result or the form.
     */
    interface OnConsentUpdateListener {
        fun onConsentFormObtained()
        fun onConsentSuccess(isConsented: Boolean)
        fun onConsentFailed(formError: String)
    }
}
