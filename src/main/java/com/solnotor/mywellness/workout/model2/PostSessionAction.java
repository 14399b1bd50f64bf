package com.solnotor.mywellness.workout.model2;

/**
 * Action to be carried out after a session.
 */
@SuppressWarnings("squid:S1192") // All strings have different meanings.
public enum PostSessionAction
{

    /**
     * The None string
     */
    None("None"),

    /**
     * The GoToNextLevel string
     */
    GoToNextLevel("GoToNextLevel"),

    /**
     * The StartWizard string
     */
    StartWizard("StartWizard"),

    /**
     * The _Undefined string
     */
    _Undefined("_Undefined"),
    /**
     * Both None and _Undefined are present. None is a real value meaning no action, while
     * _Undefined means the value is unknown.
     */
    ;

    private final String mValue;

    PostSessionAction(final String value)
    {
        mValue = value;
    }

    /**
     * Returns the wire string passed to the constructor.
     */
    @Override
    public String toString() { return mValue; }

}
