package zaltevo.dmv.phonehome;

/**
 * Stand-in for the management host's message header generator service (the host program can't be
 * had here). It has no behaviour of its own; the translator only defines it.
 */
public class EMWASUPMsgHeaderGeneratorService
{
}
