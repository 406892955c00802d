// Stand-in for the host mediation SDK's constants.
package com.sigmob.sdk.base.common;

public class Constants {

    public static boolean IS_MOCK = false;
}
