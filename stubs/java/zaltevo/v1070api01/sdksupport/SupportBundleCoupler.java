package zaltevo.v1070api01.sdksupport;

import zaltevo.standin.StandInCoupler;

/**
 * Stand-in for the management host's coupler of management version 1070 (the host program can't
 * be had here), the one the stand-in array below 1086 names.
 */
public class SupportBundleCoupler extends StandInCoupler
{
}
