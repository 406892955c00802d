// Stand-in for the host mediation SDK's ad request; the adapter reads nothing from it.
package com.sigmob.windad;

public class WindAdRequest {
}
