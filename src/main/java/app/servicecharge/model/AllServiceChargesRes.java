/*
 * Holds a Gson-mapped reply listing service charges: the top level wraps a list of
 * AllServiceChargeTest entries, each with code, message, status and a list of Payload2 records
 * carrying the charge figures as text. Gson fills the public fields by reflection using the
 * @SerializedName keys, so a key missing from the JSON leaves its field null. All three classes
 * define value equality over their fields, nesting through List.equals, so two parsed replies
 * compare equal when every field and every list element matches in order.
 */
package app.servicecharge.model;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class AllServiceChargesRes {
    /**
     * JSON key is allServiceChargeTest; a reply without it leaves the list null, and the getter
     * then returns null, not an empty list.
     */
    @SerializedName("allServiceChargeTest")
    public List<AllServiceChargeTest> serviceChargeTests;

    public final List<AllServiceChargeTest> getServiceChargeTests() {
        return serviceChargeTests;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AllServiceChargesRes)) {
            return false;
        }
        AllServiceChargesRes other = (AllServiceChargesRes) o;
        // List.equals compares element by element in order, so the same entries in a different
        // order make two replies unequal.
        return Objects.equals(serviceChargeTests, other.serviceChargeTests);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null list, consistent with equals, which treats two null
        // lists as equal.
        return Objects.hashCode(serviceChargeTests);
    }

    @Override
    public String toString() {
        return "AllServiceChargesRes(allServiceChargeTest=" + serviceChargeTests + ")";
    }

    public final static class AllServiceChargeTest {
        /**
         * JSON keys are capitalised (Code, Message, Payload, Status) while the fields are lower
         * case; the annotations bridge the two, so a field can be renamed freely but changing a
         * key string stops that value from being read.
         */
        @SerializedName("Code")
        public String code;
        @SerializedName("Message")
        public String message;
        @SerializedName("Payload")
        public List<Payload2> payload;
        /**
         * status has no getter and is read through the field.
         */
        @SerializedName("Status")
        public String status;

        public final String getCode() {
            return code;
        }

        public final String getMessage() {
            return message;
        }

        public final List<Payload2> getPayload() {
            return payload;
        }

        public final static class Payload2 {
            /**
             * Every amount arrives as a String, so equality is textual: chargeAmount "10" and
             * "10.0" are different values here, and any arithmetic needs the caller to parse
             * first.
             */
            @SerializedName("chargeAmount")
            public String chargeAmount;
            @SerializedName("currency")
            public String currency;
            /**
             * enabled and minBalance have no getters and are read through the fields.
             */
            @SerializedName("enabled")
            public String enabled;
            @SerializedName("flatCharges")
            public String flatCharges;
            @SerializedName("MinBalance")
            public String minBalance;
            @SerializedName("mode")
            public String mode;
            @SerializedName("percentageCharge")
            public String percentageCharge;
            @SerializedName("card_no")
            public String cardNo;
            @SerializedName("display_card")
            public String displayCard;
            @SerializedName("ex_date")
            public String exDate;
            @SerializedName("totalAmount")
            public String totalAmount;

            public final String getCardNo() {
                return cardNo;
            }

            public final String getChargeAmount() {
                return chargeAmount;
            }

            public final String getCurrency() {
                return currency;
            }

            public final String getDisplayCard() {
                return displayCard;
            }

            public final String getExDate() {
                return exDate;
            }

            public final String getFlatCharges() {
                return flatCharges;
            }

            public final String getMode() {
                return mode;
            }

            public final String getPercentageCharge() {
                return percentageCharge;
            }

            public final String getTotalAmount() {
                return totalAmount;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Payload2)) {
                    return false;
                }
                Payload2 other = (Payload2) o;
                return Objects.equals(chargeAmount, other.chargeAmount)
                        && Objects.equals(currency, other.currency)
                        && Objects.equals(enabled, other.enabled)
                        && Objects.equals(flatCharges, other.flatCharges)
                        && Objects.equals(minBalance, other.minBalance)
                        && Objects.equals(mode, other.mode)
                        && Objects.equals(percentageCharge, other.percentageCharge)
                        && Objects.equals(cardNo, other.cardNo)
                        && Objects.equals(displayCard, other.displayCard)
                        && Objects.equals(exDate, other.exDate)
                        && Objects.equals(totalAmount, other.totalAmount);
            }

            @Override
            public int hashCode() {
                // Folds the eleven fields in the same order as equals, multiplying by 31 at each
                // step; int overflow wraps silently, and a record with every field null hashes to
                // 0.
                int result = Objects.hashCode(chargeAmount);
                result = 31 * result + Objects.hashCode(currency);
                result = 31 * result + Objects.hashCode(enabled);
                result = 31 * result + Objects.hashCode(flatCharges);
                result = 31 * result + Objects.hashCode(minBalance);
                result = 31 * result + Objects.hashCode(mode);
                result = 31 * result + Objects.hashCode(percentageCharge);
                result = 31 * result + Objects.hashCode(cardNo);
                result = 31 * result + Objects.hashCode(displayCard);
                result = 31 * result + Objects.hashCode(exDate);
                result = 31 * result + Objects.hashCode(totalAmount);
                return result;
            }

            @Override
            public String toString() {
                // Labels the output Payload(...) although the class is Payload2, so log searches
                // should use that prefix.
                return "Payload(chargeAmount=" + chargeAmount + ", currency=" + currency + ", enabled=" + enabled
                        + ", flatCharges=" + flatCharges + ", minBalance=" + minBalance + ", mode=" + mode
                        + ", percentageCharge=" + percentageCharge + ", cardNo=" + cardNo
                        + ", displayCard=" + displayCard + ", exDate=" + exDate + ", totalAmount=" + totalAmount + ")";
            }

        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AllServiceChargeTest)) {
                return false;
            }
            AllServiceChargeTest other = (AllServiceChargeTest) o;
            // payload lists compare in order through List.equals, which in turn uses
            // Payload2.equals for each element.
            return Objects.equals(code, other.code)
                    && Objects.equals(message, other.message)
                    && Objects.equals(payload, other.payload)
                    && Objects.equals(status, other.status);
        }

        @Override
        public int hashCode() {
            // Example: with code, message and payload null and status "x", the steps give 0, 0, 0,
            // then 0*31+120 = 120, the hash of "x".
            int result = Objects.hashCode(code);
            result = 31 * result + Objects.hashCode(message);
            result = 31 * result + Objects.hashCode(payload);
            result = 31 * result + Objects.hashCode(status);
            return result;
        }

        @Override
        public String toString() {
            return "AllServiceChargeTest(code=" + code + ", message=" + message + ", payload=" + payload
                    + ", status=" + status + ")";
        }

    }

}
