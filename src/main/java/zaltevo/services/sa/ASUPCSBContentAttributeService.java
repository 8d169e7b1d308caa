package zaltevo.services.sa;

/**
 * Service that describes the content attributes of support bundle subsets.
 */
public interface ASUPCSBContentAttributeService
{
}
