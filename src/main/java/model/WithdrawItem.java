package model;

/**
 * One withdraw request (FundWithdraw builds it from getWithdrawHistory's "withdrawdata" rows);
 * WithdrawHistoryAdapter and ItemActionListener read the fields directly.
 */
public class WithdrawItem {
    public final String requestNumber;
    public final String amount;
    /** request_status: "0" pending, "1" failed, other accepted */
    public final String status;
    public final String paymentMethod;
    public final String remark;
    public final String paymentDate;
    /** payment_receipt: a link to the payout receipt, or empty */
    public final String receipt;
    public final String statusText;

    public WithdrawItem(String requestNumber, String amount, String status, String paymentMethod,
                        String remark, String paymentDate, String receipt, String statusText) {
        this.requestNumber = requestNumber;
        this.amount = amount;
        this.status = status;
        this.paymentMethod = paymentMethod;
        this.remark = remark;
        this.paymentDate = paymentDate;
        this.receipt = receipt;
        this.statusText = statusText;
    }
}
