package unnamed;

import java.math.BigDecimal;

/**
 * Event logged under the name "addToCart".
 */
public class AddToCartEvent extends EcommerceEvent<AddToCartEvent> {
    /**
     * One million micros per unit, for converting prices to micro amounts.
     */
    static final BigDecimal MICROS_PER_UNIT = BigDecimal.valueOf(1000000L);

    @Override
    String getEventName() {
        return "addToCart";
    }
}
