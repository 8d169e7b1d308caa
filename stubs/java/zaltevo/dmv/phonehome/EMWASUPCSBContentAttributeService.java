package zaltevo.dmv.phonehome;

import zaltevo.services.sa.ASUPCSBContentAttributeService;

/**
 * Stand-in for the management host's support bundle content attribute service (the host program
 * can't be had here). It has no behaviour of its own; the translator only defines it.
 */
public class EMWASUPCSBContentAttributeService implements ASUPCSBContentAttributeService
{
}
