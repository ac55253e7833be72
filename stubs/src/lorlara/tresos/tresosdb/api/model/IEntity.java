/* Stand-in for the tresos Studio host class IEntity (tresosdb); not part of the Workflow plug-in. */
package lorlara.tresos.tresosdb.api.model;

/**
 * An entity of the tresos database model.
 */
public interface IEntity
{
    /**
     * @return the name of the entity
     */
    String getName();
}
