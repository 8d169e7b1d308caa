package zaltevo.dmv.phonehome;

import zaltevo.services.sa.ASUPCSBContentAttributeService;

/**
 * Stand-in for the management host's support bundle repository service (the host program can't be
 * had here). It has no behaviour of its own; the translator only builds and defines it.
 */
public class EMWASUPCSBRepositoryService
{
    public EMWASUPCSBRepositoryService(ASUPCSBContentAttributeService contentAttributes, boolean translating)
    {
    }
}
