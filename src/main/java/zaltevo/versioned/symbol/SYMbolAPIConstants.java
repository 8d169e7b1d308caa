package zaltevo.versioned.symbol;

/**
 * Holder for constants shared by the SYMbol XDR types; it declares none of its own.
 */
public interface SYMbolAPIConstants
{
}
