package RalsaTec;

/**
 * The clauses of a query in the order they are evaluated, None lowest and Full highest: a level
 * below the one where pushing stops can be taken by the source.
 */
public enum ClauseLevel {
   /**
    * ClauseFixer compares levels by declaration order, so a new level must go at its place in
    * evaluation.
    */
   None,
   SubSelect,
   Join,
   Where,
   Grouping,
   Having,
   SelectListItem,
   NoTableSelectListItem,
   OrderBy,
   Limit,
   Offset,
   Full;
}
