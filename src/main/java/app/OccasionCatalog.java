/*
 * Holds two constant tables: three category labels, and three rows of occasion labels, matching
 * the number of categories.
 */
package app;

public final class OccasionCatalog{

	public static final  String[] CATEGORY_NAMES = {"Main Occasions","National Occasions", "Regional Occasions"};
	
	public static final  String[][] OCCASION_NAMES ={{"Anniversary", "Birthday", "Friendship Day", "Valentine's Day","New Year","General Messages"},
			{"Independence Day", "Republic Day"},
			{"Diwali", "Holi", "Eid", "Christmas","Halloween", "Thanks Giving"}};

	  
}
