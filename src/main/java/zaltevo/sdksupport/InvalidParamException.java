/*
 * Checked exception for a bad parameter; the no-argument form carries a fixed message about
 * csbType.
 */
package zaltevo.sdksupport;

public class InvalidParamException extends java.lang.Exception
{
	public InvalidParamException()
	{
		super("Invalid parameter passed to 'collectSupportBundle' API, value of csbType is not supported for this Array");
	}
	public InvalidParamException(String strMsg)
	{
		super(strMsg);
	}
}
