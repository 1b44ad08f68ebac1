package model;

/**
 * One wallet transaction (UserWallet builds it from walletTransactions' "transaction_history"
 * rows); PaymentAdapter reads the fields directly.
 */
public class PaymentItem {
    /** transaction_note */
    public final String description;
    /** insert_date */
    public final String dateTime;
    public final String amount;
    /** transaction_type: "1" credit, "2" debit */
    public final String type;
    /** "1" done, "2" failed, "0" pending */
    public final String status;

    public PaymentItem(String description, String dateTime, String amount, String type, String status) {
        this.description = description;
        this.dateTime = dateTime;
        this.amount = amount;
        this.type = type;
        this.status = status;
    }
}
