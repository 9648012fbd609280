package state

/**
 * The stages of verifying a phone number by SMS.
 */
enum class PhoneSignInState {
    /**
     * A plain enum with no fields: its ordinals follow this declaration order, and the two error
     * states and TIME_OUT come last.
     */
    INIT,
    PHONE_NUMBER_SENDING,
    CODE_SENT,
    CODE_SENDING,
    VERIFIED,
    ERROR_PHONE_NUMBER,
    ERROR_CODE,
    TIME_OUT,
}
