/*
 * Estimates an oxygen-uptake value from speed and weight. It uses one linear formula up to speed
 * 5, another from speed 7, and a straight line between them, then rounds the result to two
 * decimals.
 */
package com.solnotor.mywellness.metrics;

import java.math.BigDecimal;

public class ActivityCalorieEstimator extends UnitConverter {
    public static double estimateCalories(double speed,double weight) {
        double VO2equationFlatRoadGround = 8.333333333333334 + weight * 5.0 * 0.3 + 3.5;
        double VO2equationUphillRoadGroundslopeMax = 23.333333333333332 + weight * 7.0 * 0.15 + 3.5;
        // The constants are the flat formula evaluated at speed 5 and the uphill formula at speed
        // 7, so the middle line joins both ends. For weight 70: 116.83 and 100.33, slope -8.25,
        // giving 108.58 at speed 6.
        double calRateslope = (VO2equationUphillRoadGroundslopeMax - VO2equationFlatRoadGround) / 2;
        double calRateIntercept = VO2equationFlatRoadGround - (5 * (calRateslope));
        double totalVo2 = 0;

        if (speed <= (double) 5)
        {
            totalVo2 = (1.666666666 * speed + speed * weight * 0.3) + 3.5;
        }
        else if(speed >= 7)
        {
            totalVo2 = (3.333333333 * speed + speed * weight * 0.15) + 3.5;
        }
        else
        {
            totalVo2 = ((calRateslope)*(speed)) + calRateIntercept;
        }
        BigDecimal output = new BigDecimal(totalVo2);
        return output.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
