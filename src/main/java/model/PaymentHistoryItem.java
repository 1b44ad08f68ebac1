package model;

/**
 * One deposit request of the fund history (FundAdd builds it from fetchFundHistory's "result"
 * rows); PaymentHistoryAdapter reads the fields directly.
 */
public class PaymentHistoryItem {
    public final String amount;
    /** txn_id */
    public final String referenceNumber;
    public final String paymentMethod;
    /** insert_date */
    public final String date;
    /** fund_status: "0" pending, "1" approved, "2" rejected */
    public final String status;
    /** deposit_type: "1" when approved automatically */
    public final String autoApproved;
    /** reject_remark */
    public final String note;

    public PaymentHistoryItem(String amount, String referenceNumber, String paymentMethod, String date,
                              String status, String autoApproved, String note) {
        this.amount = amount;
        this.referenceNumber = referenceNumber;
        this.paymentMethod = paymentMethod;
        this.date = date;
        this.status = status;
        this.autoApproved = autoApproved;
        this.note = note;
    }
}
