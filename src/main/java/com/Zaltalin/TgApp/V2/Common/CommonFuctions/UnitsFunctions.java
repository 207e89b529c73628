/*
 * Metric to imperial conversions as plain multiplications by fixed factors, plus decimal helpers
 * that truncate rather than round and that read or write numbers with Spanish separators (comma
 * for decimals, dot for grouping). The height pair turns centimeters into a "feet.inches" string
 * and back; the digits after the dot are whole inches, not a decimal fraction of a foot.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Reune funciones de conversion de unidades de medida
 */
public class UnitsFunctions
{
    // ===================================================== Variables ========================================================= //

    public static final double MILES_PER_KM = 0.621371;
    public static final double YARDS_PER_METER = 1.09361;
    public static final double FEETS_PER_METER = 3.28084;
    public static final double POUNDS_PER_KG = 2.20462;
    public static final double US_GALLONS_PER_LITER = 0.264172;
    public static final double CC_PER_LITER = 1000;
    /**
     * Feet per centimeter, since one foot is 30.48 cm; 180 * FT is about 5.9055.
     */
    public static final double FT = (1 / 30.48);
    public static final String KG_KEY = "Kg";
    public static final String LB_KEY = "LB";
    /**
     * Pattern "#0.0" always prints one integer digit and exactly one decimal, e.g. 0.56 gives
     * "0.6" with HALF_EVEN, using the default locale's separator.
     */
    public static final DecimalFormat df = new DecimalFormat("#0.0");

    // ===================================================== Methods =========================================================== //

    /**
     * Convierte de kilometros a millas
     *
     * @param km Distancia en kilometros
     * @return Distancia en millas
     */
    public static double kmToMiles(double km)
    {
        // Every conversion is linear, e.g. 10 km gives 6.21371 miles and 70 kg gives 154.3234 lb.
        return MILES_PER_KM * km;
    }

    /**
     * Convierte de metros a yardas
     *
     * @param meter Distancia en metros
     * @return Distancia en yardas
     */
    public static double metersToYards(double meter)
    {
        return YARDS_PER_METER * meter;
    }

    /**
     * Convierte de metros a pies
     *
     * @param meter Distancia en metros
     * @return Distancia en pies
     */
    public static double metersToFeets(double meter)
    {
        return FEETS_PER_METER * meter;
    }

    /**
     * Convierte de kg a libras
     *
     * @param kilograms Peso en kg
     * @return Peso en libras
     */
    public static double kgToPounds(double kilograms)
    {
        return POUNDS_PER_KG * kilograms;
    }

    /**
     * Convierte de litros a galones (US)
     *
     * @param liter Cantidad en litros
     * @return Cantidad en galones
     */
    public static double litersToUSGallons(double liter)
    {
        return US_GALLONS_PER_LITER * liter;
    }

    /**
     * Convierte de litros a centimetros cubicos
     *
     * @param liter Cantidad en litros
     * @return Cantidad en centimetros cubicos
     */
    public static double litersToCC(double liter)
    {
        // 1.5 liters gives 1500 cc.
        return CC_PER_LITER * liter;
    }

    /**
     * Modificar el formato del numero indicando la cantidad de decimales. Retorna un objeto double
     *
     * @param number        numero a cambiar
     * @param decimalNumber cantidad de decimales
     */
    public static double formatDecimal(double number, int decimalNumber)
    {
        // BigDecimal.valueOf reads the double as its shortest decimal text, so 0.29 stays 0.29
        // and is not truncated from the binary value just below it.
        BigDecimal formatNumber = BigDecimal.valueOf(number);
        // DOWN truncates toward zero: 2.789 with 2 decimals gives 2.78 and -2.789 gives -2.78; a
        // negative count truncates left of the point, e.g. 1234.5 with -1 gives 1230.
        formatNumber = formatNumber.setScale(decimalNumber, RoundingMode.DOWN);
        // The scale already equals decimalNumber, so this second setScale needs no rounding and
        // cannot throw.
        return formatNumber.setScale(decimalNumber).doubleValue();
    }

    /**
     * Convertir un numero en string (formato español) a un numero decimal
     *
     * @param value numero a modificar
     * @return converted value
     */
    public static double formatDecimal(String value)
    {
        NumberFormat formatter = NumberFormat.getInstance(new Locale("es", "ESP"));
        Number number = null;

        try
        {
            // Spanish format reads "1.234,5" as 1234.5 and stops at the first character it cannot
            // use, so "12,5kg" gives 12.5; text that does not start with a number throws a
            // NumberFormatException that names it.
            number = formatter.parse(value);
        }
        catch (ParseException e)
        {
            throw new NumberFormatException(e.getMessage());
        }

        return number.doubleValue();
    }

    /**
     * Convertir un numero double en formato unitario,decimal
     *
     * @param value numero a modificar
     * @return numero con formato
     */
    public static String decimalFormat(double value)
    {
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("es", "ESP"));
        DecimalFormat numberFormat = (DecimalFormat) format;
        // Truncation instead of rounding: 3.75f prints as "3,7", not "3,8".
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        // The pattern uses unlocalized symbols, but output keeps the Spanish decimal comma, so
        // 12.5f gives "12,5".
        numberFormat.applyPattern("#0.0");
        String convertedValue = numberFormat.format(value);

        return convertedValue;
    }

    /**
     * Convierte una medida en centimetros a pies y pulgadas, es decir, unidad metrica a imperial
     *
     * @param heightMetric Medida en centimetros
     * @return Medida en formato pies.pulgadas
     */
    public static String convertHeightMetricToImperial(int heightMetric)
    {
        //convierte la altura de metrica a imperial para consultar a la maquina de pesar
        int alturaPie = (int) (heightMetric * FT);
        // For 180 cm, t is 5.9055: alturaPie is 5, the fractional 0.9055 times 12 is 10.87,
        // truncated to 10, giving "5.10".
        double t = heightMetric * FT;
        double alturaPieDecimal = t - alturaPie;
        int alturaPulgada = (int) (alturaPieDecimal * 12);
        // Inches are not zero-padded, so 155 cm gives "5.1" (five feet one inch), a different
        // height from "5.10" although both parse to the same double.
        return alturaPie + "." + alturaPulgada;
    }

    /**
     * Convierte una medida en pies y pulgadas a centimetros, es decir, unidad imperial a metrica
     *
     * @param heightImperial Medida en formato pies.pulgadas
     * @return Medida en centimetros
     */
    public static String convertHeightImpertialToMetric(String heightImperial)
    {
        //convierte la altura de imperial a metrica
        String[] alturaQuery = new String[2];
        // The text, as convertHeightMetricToImperial gives it, is split at the dot: "5.11" into
        // feet "5" and inches "11", and "5.10" keeps its ten inches, which a double would lose.
        StringTokenizer tokens = new StringTokenizer(heightImperial, ".");
        alturaQuery[0] = tokens.nextToken();
        alturaQuery[1] = tokens.nextToken();
        double pies = Double.parseDouble(alturaQuery[0]);
        double pulgadas = Double.parseDouble(alturaQuery[1]);
        // 0.0833 is feet per inch and 0.0328 feet per centimeter: 5 ft 11 in gives 5.9163 / 0.0328
        // = 180.37, truncated to 180, then 1 is added for "181.0".
        double alturaQ = (int) ((pies + (0.0833 * pulgadas)) / 0.0328);
        alturaQ += 1.0;

        // The result is the text of a double, so it always ends in ".0", e.g. "181.0".
        return String.valueOf(alturaQ);
    }
}
