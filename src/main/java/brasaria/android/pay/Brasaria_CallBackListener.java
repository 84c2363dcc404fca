/*
 * Carries init and payment results back to the game; the tests expect code 102 for an unpaid
 * charge and 103 for a cancelled one.
 */
package brasaria.android.pay;

/**
 * The game implements this and hands it to Brasaria_Entry_Model.Init.
 */
public interface Brasaria_CallBackListener {
	void Brasaria_InitSuccess();

	void Brasaria_InitFail(int code);

	void Brasaria_PaymentSuccess();

	void Brasaria_PaymentFail(int code);
}
